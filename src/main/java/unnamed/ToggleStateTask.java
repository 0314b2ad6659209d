package unnamed;

final class ToggleStateTask implements Runnable
{
  private final OptionsPanel owner;

  ToggleStateTask(OptionsPanel ref)
  {
    owner = ref;
  }

  public final void run()
  {
    owner.getSlider().setEnabled(OptionsPanel.getSwitch(owner).isOn());
    owner.getSlider().getPanel().getField().getValueBox().refreshDisplay();

    // Switching on enables the unit field and passes the value through floorToTenths; switching
    // off only disables the unit field.
    if (OptionsPanel.getSwitch(owner).isOn())
    {
      OptionsPanel.getUnitField(owner).setEnabled(true);
      OptionsPanel.getValueField(owner).setValue(MathUtil.floor(OptionsPanel.getValueField(owner).getValue()));
    }
    else
    {
      OptionsPanel.getUnitField(owner).setEnabled(false);
    }

    OptionsPanel.refreshLayout(owner);

    // The listener is notified after the layout refresh and before the repaint.
    if (OptionsPanel.getChangeListener(owner) != null)
    {
      OptionsPanel.getChangeListener(owner).run();
    }

    owner.repaint();
  }
}

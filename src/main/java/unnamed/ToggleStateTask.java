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
    owner.getSlider().setEnabled(OptionsPanel.toggleOf(owner).isOn());
    owner.getSlider().repaint();

    // Switching on enables the unit field and passes the value through MathUtil.floor; switching
    // off only disables the unit field.
    if (OptionsPanel.toggleOf(owner).isOn())
    {
      OptionsPanel.selectionImageOf(owner).setVisible(true);
      OptionsPanel.sliderOf(owner).setValue(MathUtil.floor(OptionsPanel.sliderOf(owner).getValue()));
    }
    else
    {
      OptionsPanel.selectionImageOf(owner).setVisible(false);
    }

    OptionsPanel.refreshValueLabelOf(owner);

    // The listener is notified after the layout refresh and before the repaint.
    if (OptionsPanel.onChangeOf(owner) != null)
    {
      OptionsPanel.onChangeOf(owner).run();
    }

    owner.repaint();
  }
}

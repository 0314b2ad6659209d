package unnamed;

final class SyncSliderTask implements Runnable
{
  private final OptionsPanel owner;

  SyncSliderTask(OptionsPanel ref)
  {
    owner = ref;
  }

  public final void run()
  {
    // Copies the source's current value into the slider panel.
    owner.getSlider().getPanel().setValue(owner.getSlider().getSource().getValue());
  }
}

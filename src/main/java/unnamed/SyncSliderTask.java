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
    // Copies the slider's shown value into the panel's own value label.
    OptionsPanel.refreshValueLabelOf(owner);
  }
}

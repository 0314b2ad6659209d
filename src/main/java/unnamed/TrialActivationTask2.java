package unnamed;

final class TrialActivationTask2 implements Runnable
{
  private final LoadingStarter owner;

  TrialActivationTask2(LoadingStarter ref)
  {
    owner = ref;
  }

  public final void run()
  {
    // A hasFailed result from the fallback task is reported as "Trial activated", with the list's
    // select action passed as the notice's callback; otherwise its message is shown as an error.
    if (LoadingStarter.getOwner(owner).fallbackTask.hasFailed())
    {
      MessageDialog.getInstance().showInfoTimed(TrackListScreen.viewOf(LoadingStarter.getOwner(owner)), SettingsStore.translate("Trial activated"), 3.0D, TrackListScreen.onSelectFor(LoadingStarter.getOwner(owner)));

      return;
    }

    MessageDialog.getInstance().showErrorAction(TrackListScreen.viewOf(LoadingStarter.getOwner(owner)), LoadingStarter.getOwner(owner).fallbackTask.getMessage(), null);
  }
}

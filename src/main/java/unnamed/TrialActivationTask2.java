/*
 * Runnable that reports the secondary session's result over the track list view. On success it
 * shows a translated Trial activated info message for 3.0 with the owner's onSelect as its
 * callback. On failure it shows the session's error text in an error dialog with no callback.
 */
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
    if (LoadingStarter.getOwner(owner).secondarySession.isSuccess())
    {
      MessageDialog.getInstance().showInfoTimed(TrackListScreen.getView(LoadingStarter.getOwner(owner)), SettingsStore.translate("Trial activated"), 3.0D, LoadingStarter.getOwner(owner).onSelect);

      return;
    }

    MessageDialog.getInstance().showErrorAction(TrackListScreen.getView(LoadingStarter.getOwner(owner)), LoadingStarter.getOwner(owner).secondarySession.getErrorText(), null);
  }
}

/*
 * Runnable that calls requestTrial(3) on the owner's track session. On success it calls
 * requestTrial(4) on the secondary session; otherwise it shows the track session's error text in
 * an error dialog over the track list view.
 */
package unnamed;

final class DisplayResultTask implements Runnable
{
  private final LoadingStarter owner;

  DisplayResultTask(LoadingStarter ref)
  {
    owner = ref;
  }

  public final void run()
  {
    LoadingStarter.getOwner(owner).trackSession.requestTrial(3);

    if (LoadingStarter.getOwner(owner).trackSession.isSuccess())
    {
      LoadingStarter.getOwner(owner).secondarySession.requestTrial(4);

      return;
    }

    MessageDialog.getInstance().showErrorAction(TrackListScreen.getView(LoadingStarter.getOwner(owner)), LoadingStarter.getOwner(owner).trackSession.getErrorText(), null);
  }
}

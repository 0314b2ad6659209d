/*
 * Runnable that shows an error dialog on the track list view, joining a translated prefix with the
 * error text of the track list record store that belongs to the SyncStarter's owner.
 */
package unnamed;

final class DownloadErrorTask
  implements Runnable
{
  private final SyncStarter download;

  DownloadErrorTask(SyncStarter download)
  {
    this.download = download;
  }

  public final void run()
  {
    MessageDialog.getInstance().showError(TrackListScreen.getView(SyncStarter.getOwner(this.download)), 
      new StringBuffer().
      append(SettingsStore.translate("Can't download/sync track: ")).
      append(SyncStarter.getOwner(this.download).trackList.recordStore.getErrorText()).
      toString());
  }
}

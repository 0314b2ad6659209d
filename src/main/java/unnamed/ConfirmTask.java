/*
 * Dismisses the shared message dialog and reloads the owner's track list with loadTracks(true). If
 * the list is busy, it clears its loading flag and runs onRefreshAlt; the busy flag is cleared
 * either way.
 */
package unnamed;

final class ConfirmTask implements Runnable {
    private final SyncStarter owner;

    ConfirmTask(SyncStarter upload) {this.owner = upload; }

    public final void run() {
        MessageDialog.getInstance().release();
        SyncStarter.getOwner(owner).loadTracks(true);
        if (TrackListScreen.isBusy(SyncStarter.getOwner(owner))) {
            TrackListScreen.setLoading(SyncStarter.getOwner(owner), false);
            SyncStarter.getOwner(owner).onRefreshAlt.run();
        }
        TrackListScreen.setBusy(SyncStarter.getOwner(owner), false);
    }
}

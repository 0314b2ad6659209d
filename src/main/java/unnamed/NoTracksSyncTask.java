package unnamed;

/** Displays a timed info dialog and refreshes the list afterward. */
final class NoTracksSyncTask implements Runnable {
    private final SyncStarter owner;
    NoTracksSyncTask(SyncStarter owner) {
        this.owner = owner;
    }
    public final void run() {
        // The reload below does not wait for the timed dialog to close.
        MessageDialog.getInstance().showInfoTimed(TrackListScreen.getView(SyncStarter.getOwner(owner)), SettingsStore.translate("No tracks to sync"), 3, null);
        SyncStarter.getOwner(this.owner).loadTracks(false);
    }
}

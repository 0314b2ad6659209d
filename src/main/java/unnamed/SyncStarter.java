/*
 * Starts a track synchronization unless the screen is busy. It shows a checking message, creates a
 * fresh WorkoutRecorder on the screen, marks the screen as loading, attaches seven callbacks built
 * around this starter, and starts the recorder. getOwner exposes the screen within the package.
 */
package unnamed;

final class SyncStarter implements Runnable {
    private final TrackListScreen owner;

    SyncStarter(TrackListScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        if (!TrackListScreen.isBusy(owner)) {
            MessageDialog.getInstance().showInfo(TrackListScreen.getView(owner), SettingsStore.translate("Checking for synchronization..."));
            owner.trackList = new WorkoutRecorder();
            TrackListScreen.setLoading(this.owner, true);
            // All callbacks are attached before start(), so they are in place for anything the
            // recorder reports while starting.
            owner.trackList.setSaveCallback(new SyncSaveCallback(this));
            owner.trackList.setStartCallback(new TrackLoadErrorTask(this));
            owner.trackList.setErrorCallback(new DownloadErrorTask(this));
            owner.trackList.setStopCallback(new ConfirmTask(this));
            owner.trackList.setResumeCallback(new SyncResumeCallback(this));
            owner.trackList.setPauseCallback(new NoTracksSyncTask(this));
            owner.trackList.setFailCallback(new ErrorDialogTask(this));
            owner.trackList.start();
        }
    }

    static TrackListScreen getOwner(SyncStarter starter) {
        return starter.owner;
    }

}

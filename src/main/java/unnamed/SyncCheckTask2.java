/*
 * Starts a track synchronization check. It shows a checking message on the controller's host
 * screen, builds a WorkoutSession, registers one handler for each outcome and then starts the
 * session.
 */
package unnamed;

final class SyncCheckTask2
implements Runnable {

    private final TrackListController controller;

    SyncCheckTask2(TrackListController controller) {
        this.controller = controller;
    }

    public void run() {
        MessageDialog.getInstance().showInfo(TrackListController.getHost(controller),
            SettingsStore.translate("Checking for synchronization..."));

        // All handlers are set before start() is called. Handlers that need the session receive it
        // along with this task.
        WorkoutSession session = new WorkoutSession();
        session.setOnProgress(new SyncProgressRunnable(this, session));
        session.setOnLoadError(new ErrorLoadTracksNotice(this, session));
        session.setOnSyncFailure(new TrackSyncFailureNotifier(this, session));
        session.setOnStatus(new SyncStatusTask(this));
        session.setOnTracksReady(new SyncTracksTask(this, session));
        session.setOnNoTracks(new NoTracksAlert(this));
        session.setOnError(new ErrorMessageTask(this, session));
        session.start();
    }

    /**
     * Lets the handlers reach the controller; NoTracksAlert uses it to find the host screen.
     */
    static TrackListController getController(SyncCheckTask2 task) {
        return task.controller;
    }
}

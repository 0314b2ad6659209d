/*
 * Handler a sync check calls when no tracks are available. It shows a timed info message on the
 * controller's host screen, passing 3.0 as the time and null as the follow-up.
 */
package unnamed;

final class NoTracksAlert
implements Runnable {

    private final SyncCheckTask2 task;

    NoTracksAlert(SyncCheckTask2 task) {
        this.task = task;
    }

    public void run() {
        MessageDialog.getInstance().showInfoTimed(TrackListController.getHost(SyncCheckTask2.getController(task)),
            SettingsStore.translate("No tracks for sync"),
            3.0, null);
    }
}

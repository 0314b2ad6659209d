/*
 * Shows an error dialog on the screen reached through the syncer's host and that host's host. The
 * message is the translated prefix followed by the error text from the track's data holder.
 */
package unnamed;

/**
 * Показывает сообщение об ошибке загрузки или синхронизации трека.
 */
final class TrackSyncFailureNotifier implements Runnable {

    private final WorkoutSession track;
    private final SyncCheckTask2 syncer;

    TrackSyncFailureNotifier(SyncCheckTask2 syncer, WorkoutSession track) {
        this.syncer = syncer;
        this.track = track;
    }

    public void run() {
        MessageDialog.getInstance().showErrorMessage(
                TrackListController.getHost(SyncCheckTask2.getHost(this.syncer)),
                SettingsStore.translate("Can't download/sync track: ")
                        + this.track.dataHolder.getErrorText()
        );
    }
}

package unnamed;

/**
 * The sync dialog's 100 ms tick (PollingTask's periodic task while WorkoutRecorder syncs): updates
 * the two bars of the "Sync tracks..." dialog, the current track (download half, then save half)
 * and all tracks ("37 %   1/3"), and the message line until a cancel was asked for.
 */
final class SyncSaveCallback implements Runnable {
    private final SyncStarter owner;

    SyncSaveCallback(SyncStarter owner) {
        this.owner = owner;
    }

    public final void run() {
        WorkoutRecorder recorder = SyncStarter.getOwner(owner).trackList;
        // isFinished is the recorder's "replay running" flag; nothing is shown before or after.
        if (recorder.isFinished()) {
            // elapsedSeconds is 1 once the current track is saved; before that the download
            // counts for half and the save progress (speed) for the other half.
            double progress = recorder.elapsedSeconds >= 1 ? 1.0
                    : 0.5 * recorder.recordStore.getConnection().getProgress() + 0.5 * recorder.getSpeed();
            MessageDialog.getInstance().setFirstProgress(progress, null);
            double total = recorder.getElapsedSeconds();
            MessageDialog.getInstance().setSecondProgress(total, String.valueOf((int) (total * 100)) + " %   "
                    + (int) recorder.getLaps() + "/" + (int) recorder.getScale());
            if (!WorkoutRecorder.isPaused(recorder)) {
                if (progress < 0.5) {
                    MessageDialog.getInstance().getMessageText().setText(SettingsStore.translate("Downloading track..."));
                } else {
                    MessageDialog.getInstance().getMessageText().setText(SettingsStore.translate("Sync track...") + " "
                            + recorder.getTitle() + " " + recorder.getDate());
                }
            }
        }
    }
}

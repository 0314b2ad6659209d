package unnamed;

/**
 * Opens the two-bar sync dialog; its cancel button raises the importer's stop flag. Step of the workout sync
 * that SynchronizeTask attaches to MonthController's WorkoutImporter.
 */
final class CancelSyncTask implements Runnable {
    private final SynchronizeTask owner;

    CancelSyncTask(SynchronizeTask owner) {
        this.owner = owner;
    }

    public final void run() {
        MessageDialog.getInstance().release();
        MessageDialog.getInstance().showTwoProgress(MonthController.getView(SynchronizeTask.ownerOf(owner)), SettingsStore.translate("Sync workouts..."), new SyncCancelFlagTask(this));
    }

    static SynchronizeTask getOwner(CancelSyncTask task) {
        return task.owner;
    }
}

package unnamed;

/**
 * Loading the workout list failed: a timed error, and the month screen is no longer loading. Step of the workout sync
 * that SynchronizeTask attaches to MonthController's WorkoutImporter.
 */
final class UpdateSyncTask implements Runnable {
    private final SynchronizeTask owner;

    UpdateSyncTask(SynchronizeTask owner) {
        this.owner = owner;
    }

    public final void run() {
        MessageDialog.getInstance().showErrorTimed(MonthController.getView(SynchronizeTask.ownerOf(owner)), SettingsStore.translate("Error loading workouts"), 3.0, null);
        MonthController.setLoading(SynchronizeTask.ownerOf(owner), false);
    }
}

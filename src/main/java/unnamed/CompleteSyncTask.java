package unnamed;

/**
 * Nothing to sync: a timed notice, and the month screen is no longer loading. Step of the workout sync
 * that SynchronizeTask attaches to MonthController's WorkoutImporter.
 */
final class CompleteSyncTask implements Runnable {
    private final SynchronizeTask owner;

    CompleteSyncTask(SynchronizeTask owner) {
        this.owner = owner;
    }

    public final void run() {
        MessageDialog.getInstance().showInfoTimed(MonthController.getView(SynchronizeTask.ownerOf(owner)), SettingsStore.translate("No workouts to sync"), 3, null);
        MonthController.setLoading(SynchronizeTask.ownerOf(owner), false);
    }
}

package unnamed;

/**
 * One workout could not be downloaded or stored. Step of the workout sync
 * that SynchronizeTask attaches to MonthController's WorkoutImporter.
 */
final class FailureSyncTask implements Runnable {
    private final SynchronizeTask owner;

    FailureSyncTask(SynchronizeTask owner) {
        this.owner = owner;
    }

    public final void run() {
        MessageDialog.getInstance().showError(MonthController.getView(SynchronizeTask.ownerOf(owner)),
                new StringBuffer().append(SettingsStore.translate("Can't download/sync workout: "))
                        .append(SynchronizeTask.ownerOf(owner).state.getWorkoutTypeName())
                        .append(SynchronizeTask.ownerOf(owner).state.getStartTimeText()).toString());
    }
}

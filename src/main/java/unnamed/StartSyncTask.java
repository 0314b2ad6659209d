package unnamed;

/**
 * Last step of the sync: closes the dialog and redraws the month lists. A cancel asked for with
 * the back button (allMonths) leaves the screen now that the current workout is done. Step of the workout sync
 * that SynchronizeTask attaches to MonthController's WorkoutImporter.
 */
final class StartSyncTask implements Runnable {
    private final SynchronizeTask owner;

    StartSyncTask(SynchronizeTask owner) {
        this.owner = owner;
    }

    public final void run() {
        MessageDialog.getInstance().release();
        SynchronizeTask.ownerOf(owner).refreshMonthTask.run();
        if (MonthController.isAllMonths(SynchronizeTask.ownerOf(owner))) {
            MonthController.setAllMonths(SynchronizeTask.ownerOf(owner), false);
            SynchronizeTask.ownerOf(owner).showWorkoutTask.run();
        }
        MonthController.setLoading(SynchronizeTask.ownerOf(owner), false);
    }
}

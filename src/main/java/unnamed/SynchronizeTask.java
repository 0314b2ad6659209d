/*
 * Starts a sync run unless one is already loading. It shows a checking message, installs a new
 * WorkoutImporter as the controller's state, marks loading, attaches six lifecycle callbacks built
 * on this task and starts the importer.
 */
package unnamed;

final class SynchronizeTask implements Runnable {
    private final MonthController owner;

    SynchronizeTask(MonthController monthController) {
        this.owner = monthController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (MonthController.isLoading(this.owner)) {
            return;
        }
        MessageDialog.getInstance().showInfo(MonthController.getView(this.owner), SettingsStore.translate("Checking for synchronization..."));
        this.owner.state = new WorkoutImporter();
        MonthController.setLoading(this.owner, true);
        // All callbacks are set before start, so the importer has them from its first event.
        this.owner.state.setOnFinish(new DownloadProgressTask(this));
        this.owner.state.setOnUpdate(new UpdateSyncTask(this));
        this.owner.state.setOnFailure(new FailureSyncTask(this));
        this.owner.state.setOnStart(new StartSyncTask(this));
        this.owner.state.setOnCancel(new CancelSyncTask(this));
        this.owner.state.setOnComplete(new CompleteSyncTask(this));
        this.owner.state.start();
    }

    static MonthController ownerOf(SynchronizeTask synchronizeTask) {
        return synchronizeTask.owner;
    }
}

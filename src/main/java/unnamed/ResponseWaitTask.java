/*
 * Shows a waiting message on the controller's view, then creates a PollingTask from two fresh API
 * clients. The progress task receives both clients, while the trial activation task receives only
 * the second.
 */
package unnamed;

final class ResponseWaitTask implements Runnable {
    private final MonthController owner;

    ResponseWaitTask(MonthController monthController) {
        this.owner = monthController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MessageDialog.getInstance().showInfo(MonthController.getView(this.owner), SettingsStore.translate("Waiting for response..."));
        ApiClient client = new ApiClient();
        ApiClient client2 = new ApiClient();
        new PollingTask(new ProgressDialogTask(this, client, client2), new TrialActivationTask3(this, client2));
    }

    static MonthController ownerOf(ResponseWaitTask responseWaitTask) {
        return responseWaitTask.owner;
    }
}

package unnamed;

/**
 * Shows a success or failure message for a trial activation.
 */
final class TrialActivationTask3 implements Runnable {
    /**
     * The client whose result is shown.
     */
    private final ApiClient trialForm;
    private final ResponseWaitTask host;

    /**
     * Constructs a trial activation task.
     * @param host The task that uses self.
     * @param trialForm The client that has finished trial activation.
     */
    TrialActivationTask3(ResponseWaitTask host, ApiClient trialForm) {
        this.host = host;
        this.trialForm = trialForm;
    }

    /**
     * Shows the result of the trial activation in a messagedialog.
     */
    public final void run() {
        // On success, timed info for 3.0 seconds, then onFinish. On failure, the client's error
        // text with no follow-up action. Both appear over the owner's MonthController instance.
        if (trialForm.isSuccess()) {
            MessageDialog.getInstance().showInfoTimed(MonthController.getView(
                    ResponseWaitTask.ownerOf(host)),
                    SettingsStore.translate("Trial activated"), 3.0,
                    ResponseWaitTask.ownerOf(host).syncTask);
        } else {
            MessageDialog.getInstance().showErrorAction(MonthController.getView(
                    ResponseWaitTask.ownerOf(host)),
                    trialForm.getErrorText(), null);
        }
    }
}

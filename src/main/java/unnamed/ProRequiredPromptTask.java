/*
 * Shows a question on the controller's view offering to request a trial. It passes the
 * controller's init task as the question's action and null as the second action.
 */
package unnamed;

final class ProRequiredPromptTask implements Runnable {
    private final MonthController owner;

    ProRequiredPromptTask(MonthController monthController) {
        this.owner = monthController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MessageDialog.getInstance().showQuestion(MonthController.getView(this.owner), SettingsStore.translate("This feature requires a SportyPal Pro subscription which you currently do not have. Would you like to request a trial?"), MonthController.getInitTask(this.owner), null);
    }
}

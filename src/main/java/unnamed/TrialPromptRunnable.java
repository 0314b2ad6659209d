/*
 * Shows a question asking whether to request a Pro trial, over the view of the task's screen. That
 * screen's refresh action and null are passed as the dialog's two actions.
 */
package unnamed;

final class TrialPromptRunnable implements Runnable
{
    private final LoadWorkoutsTask task;
    
    TrialPromptRunnable(final LoadWorkoutsTask task) {
        super();
        this.task = task;
    }
    
    public final void run() {
        MessageDialog.getInstance().showQuestion(TripSummaryController.getView(LoadWorkoutsTask.screenOf(this.task)), SettingsStore.translate("This feature requires a SportyPal Pro subscription which you currently do not have. Would you like to request a trial?"), TripSummaryController.getRefreshAction(LoadWorkoutsTask.screenOf(this.task)), null);
    }
}

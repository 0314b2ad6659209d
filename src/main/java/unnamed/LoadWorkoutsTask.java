/*
 * Guards a feature behind login and a module licence. A logged-out user gets a three-second
 * warning on the controller's view and nothing else happens. Otherwise module 3 is requested, with
 * the controller's clear action and a trial-prompt runnable built on this task.
 */
package unnamed;

final class LoadWorkoutsTask implements Runnable {
    private final TripSummaryController screen;

    LoadWorkoutsTask(TripSummaryController tripSummaryController) {
        this.screen = tripSummaryController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!SettingsStore.getInstance().isLogged()) {
            MessageDialog.getInstance().showWarningTimed(TripSummaryController.getView(this.screen), SettingsStore.translate("You need to login first in order to use this feature."), 3.0d, null);
            return;
        }
        ModuleLicence.getInstance().requireModule(3, TripSummaryController.getClearAction(this.screen), new TrialPromptRunnable(this));
    }

    static TripSummaryController screenOf(LoadWorkoutsTask loadWorkoutsTask) {
        return loadWorkoutsTask.screen;
    }
}

/*
 * Reports a trial's outcome on the profile form of the SettingsManager from
 * ResponseWaitTask.getTask. A success shows a translated timed notice for 3 and then hands over to
 * that manager's pause task. A failure shows the trial's own message as an error with no follow-up
 * action.
 */
package unnamed;

final class TrialResultAction implements Runnable {
	private final ResponseWaitTask trialController;

	TrialResultAction(ResponseWaitTask trialController) {
		this.trialController = trialController;
	}

	public final void run() {
		if (ResponseWaitTask.getTask(this.trialController).trial.isSuccessful()) {
			MessageDialog.getInstance().showInfoTimed(SettingsManager.getProfileForm(
					ResponseWaitTask.getTask(this.trialController)), SettingsStore
					.translate("Trial successful"), (double) 3,
					SettingsManager.getPauseTask(ResponseWaitTask.getTask(this.trialController)));
		} else {
			MessageDialog.getInstance().showErrorWithAction(SettingsManager.getProfileForm(
							ResponseWaitTask.getTask(this.trialController)),
					ResponseWaitTask.getTask(this.trialController).trial.getMessage(),
					(Runnable) null);
		}

	}
}

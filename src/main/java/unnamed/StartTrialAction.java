/*
 * Calls start(5) on the trial field of the SettingsManager that ResponseWaitTask.getTask returns
 * for the held controller.
 */
package unnamed;

final class StartTrialAction implements Runnable {
	private final ResponseWaitTask trialController;

	StartTrialAction(ResponseWaitTask trialController) {
		this.trialController = trialController;
	}

	public final void run() {
		ResponseWaitTask.getTask(this.trialController).trial.start(5);
	}
}

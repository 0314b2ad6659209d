/*
 * Shows the outcome of a trial-activation ApiClient request on the owner's screen. On success it
 * shows a timed info message with the translated "Trial activated" text and passes the owner's
 * reportTask as the dialog's last argument. On failure it shows an error dialog with the request's
 * error text.
 */
package unnamed;

final class TrialActivationRunnable implements Runnable {
	
	private final WaitForResponseTask2 screen;
	private final ApiClient task;

	TrialActivationRunnable(WaitForResponseTask2 screen, 
			ApiClient task) {
		this.screen = screen;
		this.task = task;
	}

	public final void run() {
		if (task.isSuccess()) {
			MessageDialog.getInstance().showInfoTimed(
					WorkoutScreenController2.getScreen(WaitForResponseTask2
							.getOwner(this.screen)),
					SettingsStore.translate("Trial activated"),
					3, WaitForResponseTask2.getOwner(this.screen).reportTask);
		} else {
			MessageDialog.getInstance().showErrorAction(
					WorkoutScreenController2.getScreen(WaitForResponseTask2
							.getOwner(this.screen)),
					task.getErrorText(), null);
		}
	}
}

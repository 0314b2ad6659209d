/*
 * Runnable that reports on the selected trip of the task's owner. On success it shows a timed info
 * message with the translated "Trial successful" over the owner's view, for 3.0, carrying the
 * owner's done action. On failure it shows an error dialog with the trip's error text and no
 * action.
 */
package unnamed;

final class TrialResultHandler implements Runnable {

	private final WaitForResponseTask task;


	TrialResultHandler(WaitForResponseTask task) {
		this.task = task;
	}

	public final void run() {
		if (TripSummaryController.getSelectedTrip(WaitForResponseTask.getOwner(task)).isSuccess()) {
			MessageDialog.getInstance().showInfoTimed(TripSummaryController.getView(WaitForResponseTask.getOwner(task)),
							SettingsStore.translate("Trial successful"), 3.0, TripSummaryController.getDoneAction(WaitForResponseTask.getOwner(task)));
		} else {
			MessageDialog.getInstance().showErrorAction(TripSummaryController.getView(WaitForResponseTask.getOwner(task)),
			                                            TripSummaryController.getSelectedTrip(WaitForResponseTask.getOwner(task)).getErrorText(), null);
		}
	}
}

/*
 * Runnable that calls requestTrial(3) on the owner's pending trip and reads isSuccess only
 * afterwards, so that request's outcome picks the branch. Success goes on to requestTrial(4) on
 * the selected trip; failure shows the pending trip's error text in an error dialog with no
 * action.
 */
package unnamed;

final class UploadRetryTask implements Runnable {

	private final WaitForResponseTask task;


	UploadRetryTask(WaitForResponseTask task) {
		this.task = task;
	}

	public final void run() {
		TripSummaryController.getPendingTrip(WaitForResponseTask.getOwner(task)).requestTrial(3);
		if (TripSummaryController.getPendingTrip(WaitForResponseTask.getOwner(task)).isSuccess()) {
			TripSummaryController.getSelectedTrip(WaitForResponseTask.getOwner(task)).requestTrial(4);
		} else {
			MessageDialog.getInstance().showErrorAction(TripSummaryController.getView(WaitForResponseTask.getOwner(task)),
			                                            TripSummaryController.getPendingTrip(WaitForResponseTask.getOwner(task)).getErrorText(), null);
		}
	}
}

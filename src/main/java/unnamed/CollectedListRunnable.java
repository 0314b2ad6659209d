/*
 * Reports the result of the owner's pending request on the screen reached through
 * ResponseWaitTask2 and WorkoutScreenController2. On success it shows a timed "List Collected"
 * info message; otherwise it shows an error dialog with that request's error text.
 */
package unnamed;

final class CollectedListRunnable implements Runnable {
	
	private final ResponseWaitTask2 owner;

	CollectedListRunnable(ResponseWaitTask2 owner) {
		this.owner = owner;
	}

	public final void run() {
		if (ResponseWaitTask2.getOwner(this.owner).pendingDialog.isSuccess()) {
			MessageDialog.getInstance().showInfoTimed(
					WorkoutScreenController2.getScreen(ResponseWaitTask2.getOwner(this.owner)),
					"List Collected", 3,
					null);
		} else
			MessageDialog.getInstance().showErrorAction(
					WorkoutScreenController2.getScreen(ResponseWaitTask2.getOwner(this.owner)),
					ResponseWaitTask2.getOwner(this.owner).pendingDialog.getErrorText(), null);
	}
}

/*
 * Opens the intervals view for the owner's workout at once, unless the workout has heart-rate data
 * and its track is synced but not matched. In that case it stores a ConfirmListener as the pending
 * action and starts track matching first.
 */
package unnamed;

final class CheckAndOpenRunnable implements Runnable {
	private final ShowIntervalsSafeTask owner;

	CheckAndOpenRunnable(ShowIntervalsSafeTask task) {
		this.owner = task;
	}

	public final void run() {
		if (!WorkoutScreenController.viewOf(ShowIntervalsSafeTask.getOwner(owner)).getListener().hasTrackHeartRate()
				|| !WorkoutScreenController.viewOf(ShowIntervalsSafeTask.getOwner(owner)).getListener().getTrack().isSyncedButNotMatched()) {
			WorkoutDetailsController.getInstance().openIntervals(WorkoutScreenController.viewOf(ShowIntervalsSafeTask.getOwner(owner)).getListener());
			return;
		}

		WorkoutScreenController.setPendingAction(ShowIntervalsSafeTask.getOwner(owner), new ConfirmListener(this));
		WorkoutScreenController.matchTrack(ShowIntervalsSafeTask.getOwner(owner));
	}

	static ShowIntervalsSafeTask getOwner(CheckAndOpenRunnable runnable) {
		return runnable.owner;
	}
}

/*
 * Closes the message dialog, adds any checkpoints held in workoutStore to the view listener,
 * refreshes the track status, and then runs the controller's pending action if one is set.
 */
package unnamed;

final class FinishPostTask implements Runnable {

    private final WorkoutScreenController owner;

    FinishPostTask(WorkoutScreenController owner) {
        this.owner = owner;
    }

    public final void run() {
        MessageDialog.getInstance().release();
        // When workoutStore is null, nothing is added and the status update still runs.
        if (this.owner.workoutStore != null) {
            WorkoutScreenController.viewOf(this.owner).getListener().addIndexed(this.owner.workoutStore);
        }

        this.owner.updateTrackStatus();
        if (WorkoutScreenController.getPendingAction(this.owner) != null) {
            WorkoutScreenController.getPendingAction(this.owner).run();
        }

    }
}

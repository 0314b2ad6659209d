/*
 * Finds the checkpoints of the view listener's track and stores them in the controller's
 * workoutStore field, where FinishPostTask later adds them to the listener.
 */
package unnamed;

final class CurrentItemUpdateTask implements Runnable {

    private final WorkoutScreenController owner;

    CurrentItemUpdateTask(WorkoutScreenController owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.workoutStore = WorkoutScreenController.viewOf(this.owner).getListener().getTrack().findCheckpoints(WorkoutScreenController.viewOf(this.owner).getListener());
    }
}

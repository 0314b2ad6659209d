/*
 * Runnable that passes the controller's current route session to the pending-events object's
 * Twitter publishing call.
 */
package unnamed;

final class DeleteWorkoutTask implements Runnable {
    private final WorkoutController workout;

    DeleteWorkoutTask(final WorkoutController workout) {
        this.workout = workout;
    }

    public final void run() {
        this.workout.pendingEvents.publishToTwitter(WorkoutController.getSessionOf(this.workout).getRouteSession());
    }
}

/*
 * Runnable that passes the controller's current route session to the pending-events Facebook
 * publishing call.
 */
package unnamed;

final class UploadWorkoutTask implements Runnable {
    private final WorkoutController workout;

    UploadWorkoutTask(final WorkoutController workout) {
        this.workout = workout;
    }

    public final void run() {
        this.workout.pendingEvents.publishToFacebook(this.workout.getSession().getRouteSession());
    }
}

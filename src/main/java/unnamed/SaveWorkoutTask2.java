/*
 * Runnable that uploads the controller's current route session through its pending-events object,
 * passing true as the flag.
 */
package unnamed;

final class SaveWorkoutTask2 implements Runnable {
    private final WorkoutController workout;

    SaveWorkoutTask2(final WorkoutController workout) {
        this.workout = workout;
    }

    public final void run() {
        this.workout.pendingEvents.uploadWorkout(this.workout.getSession().getRouteSession(), true);
    }
}

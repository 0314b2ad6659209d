/*
 * Starts workout tracking on the owning WorkoutController when run.
 */
package unnamed;

final class ResetTask4 implements Runnable {

    private final WorkoutController owner;

    ResetTask4(WorkoutController outer) {
        owner = outer;
    }

    public final void run() {
        WorkoutController.startWorkoutTracking(owner);
    }
}

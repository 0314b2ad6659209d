/*
 * Runnable that puts the session's current heart rate into the workout canvas header and makes the
 * heart display visible.
 */
package unnamed;

final class WorkoutRefreshTask implements Runnable {
    private final WorkoutController workout;

    WorkoutRefreshTask(final WorkoutController workout) {
        this.workout = workout;
    }

    public final void run() {
        WorkoutController.getCanvas(this.workout).getHeader().setHeartValue(WorkoutController.getSessionOf(this.workout).currentHeartRate());
        WorkoutController.getCanvas(this.workout).getHeader().setHeartVisible(true);
    }
}

/*
 * Per-tick Runnable that refreshes the workout labels and advances a counter; once the counter
 * exceeds 10, it is reset to 0 and the map info label moves to the next statistic, otherwise the
 * current statistic is only refreshed.
 */
package unnamed;

final class WorkoutTickTask implements Runnable {
    private final WorkoutController workout;

    WorkoutTickTask(final WorkoutController workout) {
        this.workout = workout;
    }

    public final void run() {
        this.workout.updateLabels();
        WorkoutController.nextWarningCount(this.workout);
        if (WorkoutController.getWarningCount(this.workout) > 10) {
            WorkoutController.resetWarningCount(this.workout, 0);
            TrackViewController.getInstance().updateStat(true);
            return;
        }
        TrackViewController.getInstance().updateStat(false);
    }
}

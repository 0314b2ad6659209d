/*
 * Runnable run when a workout stops: the first time a session with more than 10 parts stops
 * without being completed, it records it as unfinished, then refreshes the display and runs the
 * map controller's stop task.
 */
package unnamed;

final class WorkoutStopTask implements Runnable {
    private final WorkoutController workout;

    WorkoutStopTask(final WorkoutController workout) {
        this.workout = workout;
    }

    public final void run() {
        if (WorkoutController.getSessionOf(this.workout).getRouteSession().partCount() > 10 && !WorkoutController.isCompleted(this.workout)) {
            SettingsManager.getInstance().setUnfinishedWorkout(WorkoutController.getSessionOf(this.workout).getRouteSession().getWorkoutId(), WorkoutController.getSessionOf(this.workout).getRouteSession().getWorkoutType().getSportIndex());
            // Marking it completed means later runs skip the unfinished-workout record.
            WorkoutController.markCompleted(this.workout, true);
        }
        this.workout.updateDisplay(false);
        // Needs TrackViewController.initInstance to have run; otherwise getInstance() returns
        // null.
        TrackViewController.getInstance().stopTask.run();
    }
}

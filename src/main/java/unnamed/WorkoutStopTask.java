package unnamed;

final class WorkoutStopTask implements Runnable {
    private final WorkoutController workout;

    WorkoutStopTask(final WorkoutController workout) {
        this.workout = workout;
    }

    /**
     * A session is stored as the unfinished workout (record id and type code) and marked completed
     * only when it has more than 10 records and is not auto-pausing. The display and map stop run
     * either way.
     */
    public final void run() {
        if (WorkoutController.getSessionOf(this.workout).getRecord().size() > 10 && !WorkoutController.isAutoPausing(this.workout)) {
            SettingsManager.getInstance().setUnfinishedWorkout(WorkoutController.getSessionOf(this.workout).getRecord().getId(), WorkoutController.getSessionOf(this.workout).getRecord().getType().getCode());
            WorkoutController.markCompleted(this.workout, true);
        }
        this.workout.updateDisplay(false);
        TrackViewController.getInstance().stopTask.run();
    }
}

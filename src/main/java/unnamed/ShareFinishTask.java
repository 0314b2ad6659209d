package unnamed;

final class ShareFinishTask implements Runnable {
    private final WorkoutController workout;

    ShareFinishTask(final WorkoutController workout) {
        this.workout = workout;
    }

    /**
     * Success shows a one-second notice, then ActivityRefresher. Failure shows the error with no
     * follow-up and goes straight on to shareOnTwitter.
     */
    public final void run() {
        if (this.workout.pendingEvents.isSuccess()) {
            MessageDialog.getInstance().showInfoTimed(WorkoutController.getCanvas(this.workout), SettingsStore.translate("Sharing successful"), 1.0, new ActivityRefresher(this));
        }
        else {
            MessageDialog.getInstance().showErrorAction(WorkoutController.getCanvas(this.workout), this.workout.pendingEvents.getErrorText(), null);
            this.workout.shareOnTwitter();
        }
    }

    static WorkoutController getWorkout(final ShareFinishTask task) {
        return task.workout;
    }
}

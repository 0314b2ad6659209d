package unnamed;

final class ShareResultTask implements Runnable {
    private final WorkoutController workout;

    ShareResultTask(final WorkoutController workout) {
        this.workout = workout;
    }

    /**
     * Success shows a one-second notice and failure shows the queue's error. Both dialogs are
     * given onFinish to continue.
     */
    public final void run() {
        if (this.workout.pendingEvents.isSuccess()) {
            MessageDialog.getInstance().showInfoTimed(WorkoutController.getCanvas(this.workout), SettingsStore.translate("Sharing successful"), 1.0, this.workout.onFinish);
            return;
        }
        MessageDialog.getInstance().showErrorAction(WorkoutController.getCanvas(this.workout), this.workout.pendingEvents.getErrorText(), this.workout.onFinish);
    }
}

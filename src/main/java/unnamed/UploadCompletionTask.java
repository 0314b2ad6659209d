/*
 * Runnable run after an upload: on error code 0 it runs the workout-update callback and shows
 * "Upload complete" for 3.0 before an UploadDoneTask; otherwise it shows the error text and
 * continues with the controller's onFinish.
 */
package unnamed;

final class UploadCompletionTask implements Runnable {
    private final WorkoutController workout;

    UploadCompletionTask(final WorkoutController workout) {
        this.workout = workout;
    }

    public final void run() {
        if (this.workout.pendingEvents.getErrorCode() == 0) {
            this.workout.onWorkoutUpdate.run();
            MessageDialog.getInstance().showInfoTimed(WorkoutController.getCanvas(this.workout), SettingsStore.translate("Upload complete"), 3.0, new UploadDoneTask(this));
            return;
        }
        MessageDialog.getInstance().showErrorAction(WorkoutController.getCanvas(this.workout), this.workout.pendingEvents.getErrorText(), this.workout.onFinish);
    }

    /**
     * Static accessor that gives other classes the task's controller.
     */
    static WorkoutController getWorkout(final UploadCompletionTask task) {
        return task.workout;
    }
}

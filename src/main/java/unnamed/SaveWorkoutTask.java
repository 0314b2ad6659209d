package unnamed;

/**
 * Shows a saving notice for longer workouts and starts the save job.
 */
final class SaveWorkoutTask implements Runnable {
        private final WorkoutController owner;

        SaveWorkoutTask(WorkoutController owner) {
                this.owner = owner;
        }

        public final void run() {
               // The saving notice appears only for more than four parts: 5 parts show it, 4 do
               // not.
               if(WorkoutController.getSessionOf(owner).getRouteSession().partCount() > 4) {
                        MessageDialog.getInstance().release();
                        MessageDialog.getInstance().showInfo(WorkoutController.getCanvas(owner), SettingsStore.translate("Saving..."));
                        // The repaint brings the notice onto the screen before the save job
                        // starts.
                        WorkoutController.getCanvas(owner).repaint();
                }

                // The polling task is built and not kept; both of its tasks receive this task and
                // reach the controller through getOwner.
                new PollingTask(new UploadTask(this), new ReconnectTask(this));
        }

        /** @return the controller of the given task. */
        static WorkoutController getOwner(SaveWorkoutTask task) {
                return task.owner;
        }
}

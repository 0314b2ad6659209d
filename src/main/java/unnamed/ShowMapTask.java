package unnamed;

import view.SportyPal;

/**
 * Sets the controller's confirm-upload flag and navigates to the map canvas.
 */
final class ShowMapTask implements Runnable {
        private final WorkoutController owner;

        ShowMapTask(WorkoutController owner) {
                this.owner = owner;
        }

        public final void run() {
                // The flag is set before switching to the map canvas.
                WorkoutController.setConfirmUpload(this.owner, true);
                SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutMapCanvas);
        }
}

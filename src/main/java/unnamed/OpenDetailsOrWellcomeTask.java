/*
 * Runnable that closes the shared message dialog and then shows either the welcome screen or the
 * details canvas for the owner's workout.
 */
package unnamed;

import view.base.SportyPal;

final class OpenDetailsOrWellcomeTask implements Runnable {
    private final WorkoutController owner;

    OpenDetailsOrWellcomeTask(WorkoutController owner) {
        this.owner = owner;
    }

    public final void run() {
        MessageDialog.getInstance().release();
        // A workout with fewer than two points goes back to the welcome screen; with two or more,
        // the details canvas opens.
        if (WorkoutController.getSessionOf(owner)
                .getWorkout().getPointCount() < 2) {
            SportyPal.midlet.switchDisplayable(SportyPal.midlet.wellcomScreen);
            return;
        }
        SportyPal.midlet.workoutDetailsCanvas.setWorkout(
            WorkoutController.getSessionOf(owner).getWorkout()
        );
        // Going back from the details canvas returns to the welcome screen.
        SportyPal.midlet.workoutDetailsCanvas.setReturnScreen(SportyPal.midlet.wellcomScreen);
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutDetailsCanvas);
    }
}

/*
 * Releases the shared message dialog, points the workout details canvas at the controller's route
 * session and switches the display to it.
 */
package unnamed;

import view.SportyPal;

/** Releases the dialog and navigates to the workout details canvas. */
final class OpenWorkoutDetailsTask2 implements Runnable {
    private final WorkoutController owner;
    OpenWorkoutDetailsTask2(WorkoutController owner) {
        this.owner = owner;
    }
    public final void run() {
        MessageDialog.getInstance().release();
        SportyPal.midlet.workoutDetailsCanvas.setListener(WorkoutController.getSessionOf(this.owner).getRouteSession());
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutDetailsCanvas);
    }
}

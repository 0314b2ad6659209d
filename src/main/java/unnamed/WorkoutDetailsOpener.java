package unnamed;

import view.SportyPal;

/**
 * Switches the display to the workout details canvas.
 */
final class WorkoutDetailsOpener implements Runnable {

    /**
     * Constructs the task.
     * @param owner Not used.
     */
    WorkoutDetailsOpener(final AppSingleton owner) {
    }

    /**
     * Shows the workout details canvas.
     */
    public final void run() {
        // Uses the shared midlet; the constructor argument is ignored.
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutDetailsCanvas);
    }


}

package unnamed;

import view.SportyPal;

/** Switches the display to the interval canvas. */
final class ShowIntervalTask implements Runnable {
    /**
     * The controller argument is not kept.
     */
    ShowIntervalTask(WorkoutController controller) {
    }
    public final void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.intervalCanvas);
    }
}

/*
 * Prepares the change-workout-type canvas and shows it: the canvas gets the workout view's
 * listener as its selection listener and an icon keyed by the current sport index as a string.
 */
package unnamed;

import view.SportyPal;

final class OpenWrkTypeTask implements Runnable {

    private final WorkoutScreenController wsc;

    OpenWrkTypeTask(WorkoutScreenController wsc) {
        this.wsc = wsc;
    }

    public final void run() {
        SportyPal.midlet.changeWrkTypeCanvas.setSelectionListener(WorkoutScreenController.viewOf(wsc).getListener());
        SportyPal.midlet.changeWrkTypeCanvas.setTypeIcon(String.valueOf(WorkoutScreenController.viewOf(wsc).getListener().getWorkoutType().getSportIndex()));
        // The switch comes last, so the canvas is already set up when it appears.
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.changeWrkTypeCanvas);
    }
}

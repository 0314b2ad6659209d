/*
 * Refreshes whichever workout screen is showing. When the midlet's current displayable is the
 * workout canvas or the bike canvas, it passes the session's lap count to
 * SummaryDisplay.updateCount with that canvas's pause view and repaints it; any other screen is
 * left alone.
 */
package unnamed;

import view.SportyPal;

final class CanvasRefreshTask implements Runnable {

    private final WorkoutController owner;

    CanvasRefreshTask(WorkoutController owner) {
        this.owner = owner;
    }

    public final void run() {
        if (SportyPal.midlet.getCurrentDisplayable() == SportyPal.midlet.workoutCanvas) {
            SummaryDisplay.updateCount(SportyPal.midlet.workoutCanvas.getPauseOverlay(), WorkoutController.getSessionOf(owner).getLapCount());
            SportyPal.midlet.workoutCanvas.repaint();
        } else if (SportyPal.midlet.getCurrentDisplayable() == SportyPal.midlet.bikeCanvas) {
            SummaryDisplay.updateCount(SportyPal.midlet.bikeCanvas.getPauseView(), WorkoutController.getSessionOf(owner).getLapCount());
            SportyPal.midlet.bikeCanvas.repaint();
        }
    }
}

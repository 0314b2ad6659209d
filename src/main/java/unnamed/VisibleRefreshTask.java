/*
 * While the app is visible, sets the header's heart gauge to the session's progress fraction, sets
 * its label to the target distance formatted by RouteViewUnits, and repaints the header; while
 * hidden it does nothing.
 */
package unnamed;

import view.SportyPal;

final class VisibleRefreshTask implements Runnable {

    private final WorkoutController owner;

    VisibleRefreshTask(WorkoutController owner) {
        this.owner = owner;
    }

    public final void run() {
        if (SportyPal.midlet.isAppVisible()) {
            WorkoutController.getCanvas(owner).getHeader().getHeartGauge().setProgress(WorkoutController.getSessionOf(owner).getProgressFraction());
            WorkoutController.getCanvas(owner).getHeader().getHeartGauge().getLabel().setText(RouteViewUnits.formatDistanceDecimals(WorkoutController.getSessionOf(owner).getTargetDistance()));
            WorkoutController.getCanvas(owner).getHeader().repaint();
        }
    }
}

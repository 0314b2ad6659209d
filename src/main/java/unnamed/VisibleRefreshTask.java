package unnamed;

import view.SportyPal;

/**
 * Copies the session's distance and speed into the stats panel and repaints. Skipped while the app
 * is not visible.
 */
final class VisibleRefreshTask implements Runnable {

    private final WorkoutController owner;

    VisibleRefreshTask(WorkoutController owner) {
        this.owner = owner;
    }

    public final void run() {
        if (SportyPal.midlet.isAppVisible()) {
            WorkoutController.getCanvas(owner).getPanel().getStatsPanel().setDistanceValue(WorkoutController.getSessionOf(owner).getDistance());
            WorkoutController.getCanvas(owner).getPanel().getStatsPanel().getValueLabel().setText(RouteViewUnits.formatDistanceDecimals(WorkoutController.getSessionOf(owner).getSpeed()));
            WorkoutController.getCanvas(owner).getPanel().repaint();
        }
    }
}

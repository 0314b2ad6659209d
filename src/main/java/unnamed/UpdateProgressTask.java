/*
 * Runnable that shows how far interval splitting has gone and repaints the interval canvas.
 */
package unnamed;

import view.SportyPal;

final class UpdateProgressTask implements Runnable {
    private final Workout workout;
    private final WorkoutDetailsController controller;

    UpdateProgressTask(WorkoutDetailsController controller, Workout workout) {
        this.controller = controller;
        this.workout = workout;
    }

    public final void run() {
        // Divides the parts already counted by the total number of parts. For example, 15 of 60
        // gives 0.25. Because this is double division, an empty part list gives NaN instead of
        // throwing.
        double progress = controller.pendingDistance / workout.getParts().size();
        MessageDialog.getInstance().setProgress(progress);
        SportyPal.midlet.intervalCanvas.repaint();
    }
}

/*
 * Loads the owner's workout into the shared graph canvas, then switches the display to that
 * canvas.
 */
package unnamed;

import view.SportyPal;

final class ShowGraphRunnable implements Runnable {
	private final ShowIntervalsTask owner;

	ShowGraphRunnable(ShowIntervalsTask task) {
		this.owner = task;
	}

	public final void run() {
		SportyPal.midlet.graphCanvas.setWorkout(WorkoutScreenController.viewOf(ShowIntervalsTask.getOwner(owner)).getListener());
		SportyPal.midlet.switchDisplayable(SportyPal.midlet.graphCanvas);
	}
}

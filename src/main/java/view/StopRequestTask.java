/*
 * When run, asks the current workout session to refresh its canvas, unless stopRequested was set
 * at construction.
 */
package view;

import unnamed.WorkoutController;

final class StopRequestTask implements Runnable {
	private final boolean stopRequested;

	StopRequestTask(SourceSelectCanvas canvas, boolean stopRequested) {
		this.stopRequested = stopRequested;		
	}

	public final void run() {
		if (!stopRequested) {
			WorkoutController.getInstance().getSession().refreshCanvas();
		}
	}
}

/*
 * Runnable that switches the midlet's current displayable to its workout details canvas.
 */
package unnamed;

import view.SportyPal;

final class WorkoutDetailsSwitcher implements Runnable {

	WorkoutDetailsSwitcher(RouteViewUnits routeViewUnits) {
	}

	public final void run() {
		SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutDetailsCanvas);
	}
}

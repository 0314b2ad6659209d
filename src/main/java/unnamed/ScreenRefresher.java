/*
 * Runnable that reloads the owner's route using the listener of the current workout screen's view.
 * It then repaints the owner's map view so the reloaded route is drawn.
 */
package unnamed;

final class ScreenRefresher implements Runnable {

	private final RouteViewUnits owner;


	ScreenRefresher(RouteViewUnits owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.loadRoute(WorkoutScreenController.current().getView().getListener());
		RouteViewUnits.getMapView(owner).repaint();
	}
}

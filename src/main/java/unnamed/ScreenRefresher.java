package unnamed;

final class ScreenRefresher implements Runnable {

	private final RouteViewUnits owner;


	ScreenRefresher(RouteViewUnits owner) {
		this.owner = owner;
	}

	/**
	 * Rebuilds from the current workout's route before repainting the map, so the repaint shows
	 * the new route.
	 */
	public final void run() {
		owner.initWith(WorkoutScreenController.current().getView().getRoute());
		RouteViewUnits.getMapView(owner).repaint();
	}
}

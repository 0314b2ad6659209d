/*
 * Runnable that shows a workout on the owner's map. It calls showRoute directly, or, when
 * hasTrackHeartRate is true, first loads coordinates through a loader bound to the owner's map
 * view.
 */
package unnamed;

final class SyncStarter2 implements Runnable {

	private final Workout workout;
	private final RouteViewUnits owner;


	SyncStarter2(RouteViewUnits owner, Workout workout) {
		this.owner = owner;
		this.workout = workout;
	}

	public final void run() {
		// The track is found by the workout's server id, and a ReloadTask built on this runnable
		// goes to the loader. The static getters below expose the workout and owner to other
		// classes.
		if (workout.hasTrackHeartRate()) {
			CoordinateLoader loader;
			loader = new CoordinateLoader(RouteViewUnits.getMapView(owner));
			loader.loadCoordinates(Track.findById(workout.getTrackServerId()), new ReloadTask(this));
		} else {
			owner.showRoute(workout);
		}
	}

	static Workout getWorkout(SyncStarter2 starter) {
		return starter.workout;
	}

	static RouteViewUnits getOwner(SyncStarter2 starter) {
		return starter.owner;
	}
}

/*
 * Runs the route-loaded callback held by the RouteViewUnits singleton each time it runs.
 */
package view;

import unnamed.RouteViewUnits;

final class TriggerAltTask implements Runnable {
		TriggerAltTask(MapCanvas mapCanvas) {
		}

		public final void run() {
			RouteViewUnits.getInstance().routeLoadedCallback.run();
		}
}

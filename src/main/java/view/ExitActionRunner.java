/*
 * Runnable that runs the route-loaded callback held by the shared RouteViewUnits instance when
 * invoked.
 */
package view;

import unnamed.RouteViewUnits;

final class ExitActionRunner implements Runnable {
    ExitActionRunner(final MapScreen owner) {
    }

    @Override
    public void run() {
        RouteViewUnits.getInstance().routeLoadedCallback.run();
    }
}

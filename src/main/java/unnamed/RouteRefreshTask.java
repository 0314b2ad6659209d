/*
 * Updates the route screen: a new type icon, the controller's onPause action, then a repaint.
 */
package unnamed;

final class RouteRefreshTask implements Runnable {

    private final RouteController controller;

    RouteRefreshTask(RouteController controller) {
        this.controller = controller;
    }

    public final void run() {
        // The icon key is the sport index as text, so index 2 gives "2".
        RouteController.getView(controller).setTypeIcon(
        		String.valueOf(controller.getSession().getSportIndex()));
        controller.onPause.run();
        RouteController.getView(controller).repaint();
    }
}

/*
 * Refreshes the route detail view. It puts the route name in the left label and the distance,
 * formatted by RouteViewUnits, in the right label. It then asks the controller to fetch the route
 * and repaints.
 */
package unnamed;

final class RefreshDetailTask implements Runnable {

    private final RouteController controller;

    RefreshDetailTask(RouteController controller) {
        this.controller = controller;
    }

    public final void run() {
        RouteController.getView(controller).getLeftLabel().setText(controller.getRoute().getName());
        RouteController.getView(controller).getRightLabel().setText(
        		RouteViewUnits.formatDistanceDecimals(controller.getRoute().getDistance()));
        controller.fetchRoute(controller.getRoute());
        RouteController.getView(controller).repaint();
    }
}

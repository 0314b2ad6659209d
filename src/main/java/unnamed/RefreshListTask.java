/*
 * Closes the shared message dialog, then shows the route view's command menu as an overlay and
 * repaints the view.
 */
package unnamed;

final class RefreshListTask implements Runnable {

    private final RouteController controller;

    RefreshListTask(RouteController controller) {
        this.controller = controller;
    }

    public final void run() {
        MessageDialog.getInstance().release();
        RouteController.getView(controller).showOverlay(
        		RouteController.getView(controller).getCommandMenu());
        RouteController.getView(controller).repaint();
    }
}

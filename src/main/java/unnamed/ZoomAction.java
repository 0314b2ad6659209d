/*
 * Runnable that releases the shared message dialog, passes the route screen's current zoom back
 * into setZoom, and repaints the screen.
 */
package unnamed;

final class ZoomAction implements Runnable {
    private final RouteScreenController screen;

    ZoomAction(RouteScreenController screen) {
        this.screen = screen;
    }

    public final void run() {
        MessageDialog.getInstance().release();
        RouteScreenController.getScreen(this.screen).setZoom(RouteScreenController.getScreen(this.screen).getZoom());
        RouteScreenController.getScreen(this.screen).repaint();
    }
}

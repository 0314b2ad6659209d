/*
 * Runnable that sets the route screen's name label from the controller's track and its duration
 * label from getDuration formatted by formatDistanceDecimals. It then loads that track as the
 * route and repaints the screen.
 */
package unnamed;

final class PanAction implements Runnable {
    private final RouteScreenController screen;

    PanAction(RouteScreenController screen) {
        this.screen = screen;
    }

    public final void run() {
        RouteScreenController.getScreen(this.screen).getNameLabel().setText(this.screen.getTrack().getName());
        RouteScreenController.getScreen(this.screen).getDurationLabel().setText(RouteViewUnits.formatDistanceDecimals(this.screen.getTrack().getDuration()));
        this.screen.loadRoute(this.screen.getTrack());
        RouteScreenController.getScreen(this.screen).repaint();
    }
}

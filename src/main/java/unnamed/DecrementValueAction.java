/*
 * Lowers the map view's value by one and repaints the screen so the change is drawn.
 */
package unnamed;

final class DecrementValueAction implements Runnable {
    private final MapScreen screen;

    DecrementValueAction(MapScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.mapView.setValue(screen.mapView.getValue() - 1);
        screen.repaint();
    }
}

/*
 * Raises the map view's value by one and repaints the screen so the new value is drawn.
 */
package unnamed;

final class IncrementValueAction implements Runnable {
    private final MapScreen screen;

    IncrementValueAction(MapScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.mapView.setValue(screen.mapView.getValue() + 1);
        screen.repaint();
    }
}

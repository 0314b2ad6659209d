/*
 * Switches the map view between two child providers based on the map layer button's label, then
 * repaints the screen.
 */
package unnamed;

final class ToggleMapLayerAction implements Runnable {
    private final MapScreen screen;

    ToggleMapLayerAction(MapScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        // A label of "None" selects DefaultViewProvider and changes the label to "OSM"; any other
        // label selects ModelFactory and changes it to "None", so repeated runs alternate.
        if (MapScreen.getMapLayerButton(screen).getLabel().getValue().equals("None")) {
            screen.mapView.selectChild(new DefaultViewProvider());

            MapScreen.getMapLayerButton(screen).loadClass("OSM");

        } else {
            screen.mapView.selectChild(new ModelFactory());

            MapScreen.getMapLayerButton(screen).loadClass("None");
        }

        screen.repaint();
    }
}

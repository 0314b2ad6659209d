/*
 * Switches the map view between two child providers based on the OSM button's label, then repaints
 * the screen.
 */
package unnamed;

final class ToggleMapLayerButtonAction implements Runnable {
    private final MapScreen screen;

    ToggleMapLayerButtonAction(MapScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        // "None" selects DefaultViewProvider and relabels the button "OSM"; any other label
        // selects ModelFactory and relabels it "None", so the runs alternate.
        if (screen.getOsmButton().getLabel().getValue().equals("None")) {
            screen.mapView.selectChild(new DefaultViewProvider());

            screen.getOsmButton().loadClass("OSM");

        } else {
            screen.mapView.selectChild(new ModelFactory());

            screen.getOsmButton().loadClass("None");
        }

        screen.repaint();
    }
}

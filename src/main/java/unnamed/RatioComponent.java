package unnamed;

public abstract class RatioComponent extends ScaledImageComponent {

    public RatioComponent() {
        super(0.0, 0.0, 1.0, 1.0, 1);
    }

    /**
     * Chooses what to show next: for a map tile layer, tile column, row and zoom (OsmTileLayer).
     */
    public abstract void layout(int width, int height, int parentHeight);
}

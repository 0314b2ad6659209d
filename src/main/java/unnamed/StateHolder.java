package unnamed;

/**
 * A single ImageCache (the tile cache) is shared by all subclasses through a static field.
 */
public abstract class StateHolder extends RatioComponent {
    private static ImageCache store;

    public static ImageCache getStore() {
        return store;
    }

    public static void setStore(ImageCache store) {
        StateHolder.store = store;
    }
}

package unnamed;

public abstract class RatioComponent extends BoundedComponent {

    public RatioComponent() {
        super(0.0, 0.0, 1.0, 1.0, 1);
    }

    /**
     * Subclasses compute their own bounds here from the given pixel sizes.
     */
    public abstract void layout(int width, int height, int parentHeight);
}

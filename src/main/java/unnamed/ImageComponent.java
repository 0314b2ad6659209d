package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A visual item that shows a given image.
 */
public final class ImageComponent extends ScaledImageComponent {
    /**
     * The image to use.
     */
    private Image image;

    /**
     * Constructs a new component with the given image.
     * @param image The Image to display.
     */
    public ImageComponent(final Image image) {
        super(0.0, 0.0, 1.0, 1.0, 1);
        this.image = image;
    }

    /**
     * Constructs an image component without an image.
     */
    public ImageComponent() {
        super(0.0, 0.0, 1.0, 1.0, 1);
    }

    /**
     * Returns the image as it was set.
     * @param width The width.
     * @param height The height.
     * @return The image.
     */
    public final Image loadImage(final int width, final int height) {
        // The size arguments are ignored. The image comes back as set, and is null if none was
        // given.
        return image;
    }

    /**
     * Sets the image.
     * @param image The Image.
     * @return self
     */
    public final ImageComponent setImage(final Image image) {
        this.image = image;
        return this;
    }
}

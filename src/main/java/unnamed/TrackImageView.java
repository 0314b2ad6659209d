/*
 * Track image component that loads its bitmap lazily through the task queue. While the container
 * is displayed it asks for the full image; otherwise it asks for a placeholder. Loaders get this
 * view and the requested size. Static accessors expose the track and background color and store
 * the loaded images.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class TrackImageView extends ScaledImageComponent {
    private Track track;
    private Image placeholderImage;
    private Image image;
    private int bgColor = 16777215;

    public TrackImageView(double x, double y, double width, double height, int layoutType, Track track, int color) {
        super(x, y, width, height, layoutType);
        this.track = track;
        this.bgColor = color;
    }

    protected final Image loadImage(int width, int height) {
        // Returns null until a loader has stored the image. A loader is queued on every call made
        // while the cached image is still null.
        if (this.getContainer().isDisplayed()) {
            if (this.image == null) {
                TaskQueue.getInstance().enqueue(new TrackImageLoader(this, width, height));
            }

            return this.image;
        } else {
            if (this.placeholderImage == null) {
                TaskQueue.getInstance().enqueue(new PlaceholderImageLoader(this, width, height));
            }

            return this.placeholderImage;
        }
    }

    static Track getTrack(TrackImageView view) {
        return view.track;
    }

    static int getBgColor(TrackImageView view) {
        return view.bgColor;
    }

    /**
     * Both setters return the image they store and only update the cache; the next loadImage call
     * returns the stored image.
     */
    static Image setImage(TrackImageView view, Image image) {
        return view.image = image;
    }

    static Image setPlaceholderImage(TrackImageView view, Image image) {
        return view.placeholderImage = image;
    }

}

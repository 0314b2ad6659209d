/*
 * Image component that shows a thumbnail for a Track without building it on the paint path.
 * loadImage only queues work on the shared TaskQueue and returns whichever image is already
 * stored. SaveTileTask and RenderTileTask read the track and background color through the static
 * getters and store their results through the static setters.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class TrackThumbnailItem
extends ScaledImageComponent {

    private Track track;
    private Image fallbackImage;
    private Image cachedImage;
    private int backgroundColor;

    public TrackThumbnailItem(double leftRatio, double topRatio,
                        double widthRatio, double heightRatio,
                        int offset,
                        Track track, int options) {
      super(leftRatio, topRatio, widthRatio,
          heightRatio, offset);
        this.backgroundColor = 0x00ffffff;
        this.track = track;
        backgroundColor = 0x00ffffff;
    }

    /**
     * The container's visibility picks the slot: when shown, cachedImage filled by SaveTileTask,
     * otherwise fallbackImage filled by RenderTileTask. It returns null until a queued task has
     * stored an image, and each call made while the slot is null queues a new task.
     */
    protected Image loadImage(int width, int height) {
        if (getContainer().isShown()) {
            if (cachedImage == null) {
                TaskQueue.getInstance().enqueue(
                    new SaveTileTask(this, width, height));
            }
            return cachedImage;
        } else {
            if (fallbackImage == null) {
                TaskQueue.getInstance().enqueue(
                    new RenderTileTask(this, width, height));
            }
            return fallbackImage;
        }
    }

    static Track getTrack(TrackThumbnailItem item) {
        return item.track;
    }

    static int getBackgroundColor(TrackThumbnailItem item) {
        return item.backgroundColor;
    }

    static Image setCachedImage(TrackThumbnailItem item, Image image) {
        item.cachedImage = image;
        return image;
    }

    static Image setFallbackImage(TrackThumbnailItem item, Image image) {
        item.fallbackImage = image;
        return image;
    }
}

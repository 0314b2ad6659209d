package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

final class ImageLoadTask implements Runnable {

    /**
     * The RemoteImageItem related to this ImageLoadTask.
     */
    private final RemoteImageView imageItem;

    /**
     * The width of the item's width after the creation of the image.
     */
    private final int width;

    /**
     * The expected height of the image.
     */
    private final int height;

    /**
     * The view related to this ImageItem, if any, for refreshing after loading.
     */
    private final RemoteImageView view;

    /**
     * Constructs a new image loading task with the related data.
     *
     * @param item   The RemoteImageItem that will be waiting for the image.
     * @param width  The width of the item's width after the creation of the image.
     * @param height The expected height of the image.
     * @param view   The view related to this ImageItem, if any, for refreshing after loading.
     */
    ImageLoadTask(RemoteImageView item, int width, int height, RemoteImageView view) {
        this.imageItem = item;
        this.width = width;
        this.height = height;
        this.view = view;
    }

    /**
     * Fetches the binary data related to the image and creates a new Image with it,
     * scaled to width and height.
     */
    public final void run() {
        // This runs on its own thread. fetchBytes reports network failures as IOException, and
        // catching it here ends the task quietly, leaving the item without an image.
        try {
            if (false) {
                throw (IOException) null; // fetchBytes throws it undeclared (HttpFetcher.rethrow)
            }
            HttpFetcher connection = new HttpFetcher(imageItem.getUrl());

            byte[] ad = connection.fetchBytes();

            // The downloaded image is scaled to the width and height given at construction before
            // it is attached to the item.
            RemoteImageView.setImage(imageItem, new ImageScaler(Image.createImage(ad, 0, ad.length), width, height).getScaledImage());

            /* We have all we need to paint the image, call the Canvas where
             * the image was put (if any). The API reference indicates that
             * the repaint method remains callable from any thread, therefore,
             * it may be called inside the new thread that is running this.
             *
             * Actually, we should see if the image is painted by this time,
             * if we have a visible Canvas and therefore the 'view' object
             * isn't null. If everything worked alright, we'll proceed to
             * refresh the view.
             */
            if (RemoteImageView.imageOf(imageItem) != null && view != null) {
                // Repaint happens only when an image was actually set and a view was supplied,
                // because view may be null.
                view.repaint();
            }
        } catch (IOException ignored) {
        }
    }
}

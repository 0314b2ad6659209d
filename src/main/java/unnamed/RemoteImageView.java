package unnamed;

import javax.microedition.lcdui.Image;

/**
 * An image view whose image is loaded for a URL through the task queue.
 * 
 * <p>Nothing is shown until the image is loaded; the loaded image is cached
 * until the URL changes.</p>
 */
public final class RemoteImageView extends ScaledImageComponent {

    /**
     * Creates a remote image view with the specified layout parameters.
     *
     * @param x Horizontal position
     * @param y Vertical position
     * @param width Width
     * @param height Height
     * @param align Not used
     */
    public RemoteImageView(double x, double y, double width, double height, int align) {
    	// The align argument is ignored; 1 is always passed on.
    	super(x, y, width, height, 1);
    }
    
    /** The URL of the remote image. */
    private String url;
    
    /** The cached loaded image. */
    private Image image;
    
    /**
     * Returns the cached image or queues its loading.
     *
     * @param width Target width.
     * @param height Target height.
     * @return The loaded image, or null while it is not loaded yet.
     */
    protected final Image loadImage(int width, int height) {    
    	// Without a URL nothing is drawn and no load is queued.
    	if(url == null) {
            return null;
		}
    	
    	if(image != null) {
			return image;
		}
		
		TaskQueue queue = TaskQueue.getInstance();
		// Each call while the image is missing queues another load, so several paints before it
		// arrives queue several tasks.
		queue.enqueue(new ImageLoadTask(this, width, height, this));
    	return null;
    }

    /** @return the remote image URL. */
        public final String getUrl() {
                return this.url;
        }

        /**
         * Set the image URL and clear any cached image when the URL changes.
         *
         * @param imageUrl New image URL.
         */
        public final void setUrl(String imageUrl) {
                // A null URL always clears the cached image; setting an equal URL keeps it.
                if(imageUrl == null || !imageUrl.equals(url)) {
                        this.image = null;
                }
                this.url = imageUrl;
        }

        /** @return the image URL of the given view. */
        static String urlOf(RemoteImageView view) {
                return view.url;
        }

        /** Stores the loaded image of the given view. @return the stored image. */
        static Image setImage(RemoteImageView view, Image image) {
                // Returns the stored image so the caller can use it directly.
                view.image = image;
                return image;
        }

        /** @return the cached image of the given view. */
        static Image imageOf(RemoteImageView view) {
                return view.image;
        }
}

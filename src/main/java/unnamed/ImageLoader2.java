/*
 * Fetches an image at the given width and height through ImageCache2 when run, then tells the
 * callback component that loading finished by calling onLoaded.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import com.syralio.componentsj2me.base.Component;

final class ImageLoader2 implements Runnable {
    private final String url;
    private final int width;
    private final int height;
    private final Component callback;
    
    ImageLoader2(String url, int width, int height, Component callback) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.callback = callback;
    }
    
    public final void run() {
        Image loaded = ImageCache2.getImageSync(url, width, height);
        // The image itself is not passed on, so the callback only learns that loading succeeded; a
        // null result gives no notification.
        if (loaded != null) {
            callback.onLoaded();
        }
    }
}

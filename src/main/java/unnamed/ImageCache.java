/*
 * Returns cached images and queues missing ones for background loading on a single worker thread.
 * The empty-string marker keeps a path from being queued again while the marker stays in cache.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ImageCache extends ObjectCache {
    public Hashtable cache = new Hashtable();
    private ThreadPool loader = new ThreadPool(1);

    public final Image getImage(String path, com.syralio.componentsj2me.base.LayoutComponent target) {
        if (this.contains(path)) {
            return (Image) get(path);
        }
        if (!this.cache.containsKey(path)) {
            // mark as pending so it is queued only once
            this.cache.put(path, "");
            this.loader.execute(new ImageLoader(this, path, target));
        }
        // Null is returned both for a first request and while that path's load is still pending.
        return null;
    }
}

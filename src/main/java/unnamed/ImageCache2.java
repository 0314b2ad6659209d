/*
 * Serves scaled images through two cache levels, keyed by "path-WxH". The first level is an
 * in-memory Hashtable, and the second holds PNG bytes in the record store under "IC" plus the
 * key's hash. getImageSync tries memory, then ScreenImageLoader, then the record store, and
 * finally decodes and scales the resource itself, saving the result in both levels.
 * getImageOrQueue returns only memory hits and otherwise enqueues an ImageLoadTask2. A separate
 * preload queue, filled by requestPreload, is worked off one item per preloadNextImage call and
 * only fills the record store.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import com.syralio.componentsj2me.base.LayoutComponent;
import javax.microedition.lcdui.Image;

public final class ImageCache2
{
    /**
     * Position of the next queued preload; it only grows, so finished items stay in the queue.
     */
    private static int preloadIndex = 0;
    
    /**
     * Only reported through isCacheEnabled; disableCache turns it off and nothing here turns it
     * back on.
     */
    private static boolean cacheEnabled = true;
    
    private static boolean imagePreloaded = false;
    
    public static boolean isImagePreloaded() {
        return imagePreloaded;
    }
    
    /**
     * Created together with preloadQueue by the first requestPreload. hasPendingPreload,
     * getPreloadCount and preloadNextImage read the queue, so requestPreload has to run first.
     */
    private static Hashtable preloadRequests;
    
    private static Vector preloadQueue;
    
    /**
     * Null until the first cacheInMemory; entries are never removed.
     */
    private static Hashtable imageCache;
    
    // Stored images live in the record store under "IC" followed by the hash of the cache key
    static Image readStoredImage(final String key) {
        try {
            byte[] bytesAll;
            if ((bytesAll = RecordStoreStorage.readBytes("IC" + String.valueOf(key.hashCode()))) != null) {
                return Image.createImage(bytesAll, 0, bytesAll.length);
            }
            // A missing record falls through and returns null, the same as a decode failure.
            new StringBuffer().append("Level 2 cache fail: ").append("IC" + String.valueOf(key.hashCode())).toString();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
    
    static void storeImage(final String key, final Image image) {
        try {
            RecordStoreStorage.saveBytes("IC" + String.valueOf(key.hashCode()), PngEncoder.encode(image));
        }
        catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public static Hashtable requestPreload(final String path, final int width, final int height) {
        if (ImageCache2.preloadRequests == null) {
            ImageCache2.preloadRequests = new Hashtable();
            ImageCache2.preloadQueue = new Vector();
        }
        // A null path still creates the tables and returns the request map; a key already
        // requested is not queued again.
        if (path != null) {
            // For example, "/a.png" at 40x30 gives the key "/a.png-40x30".
            final String key = path + "-" + width + "x" + height;
            if (!ImageCache2.preloadRequests.containsKey(key)) {
                new StringBuffer().append("preLoad:").append(path).append(":").append(width).append("x").append(height).toString();
                final TrackItem trackItem = new TrackItem(path, width, height);
                ImageCache2.preloadRequests.put(key, trackItem);
                ImageCache2.preloadQueue.addElement(trackItem);
            }
        }
        return ImageCache2.preloadRequests;
    }
    
    public static boolean preloadNextImage() {
        if (!hasPendingPreload()) {
            return false;
        }
        final TrackItem trackItem = (TrackItem)ImageCache2.preloadQueue.elementAt(ImageCache2.preloadIndex);
        // When ScreenImageLoader reports a supported size, the item is skipped but still counted
        // as processed.
        if (!ScreenImageLoader.isSupportedSize()) {
            final String label = trackItem.getLabel();
            final int value = trackItem.getValue();
            final int count = trackItem.getCount();
            if (label != null) {
                final String key;
                // An image already in the record store is not scaled again.
                if (!RecordStoreStorage.exists("IC" + String.valueOf((key = label + "-" + value + "x" + count).hashCode()))) {
                    try {
                        final Image scaledImage = new ImageScaler(Image.createImage(label), value, count).getScaledImage();
                        if (scaledImage != null) {
                            ImageCache2.imagePreloaded = true;
                            storeImage(key, scaledImage);
                        }
                        else {
                            new StringBuffer().append("Error pre-loading image: ").append(label).toString();
                        }
                    }
                    catch (Exception ex) {}
                }
            }
        }
        ImageCache2.preloadIndex++;
        // True whenever an item was consumed, whether or not anything was stored.
        return true;
    }
    
    public static boolean hasPendingPreload() {
        return ImageCache2.preloadIndex < ImageCache2.preloadQueue.size();
    }
    
    public static int getPreloadCount() {
        return ImageCache2.preloadQueue.size();
    }
    
    public static Image getImageOrQueue(final String path, final int width, final int height, final LayoutComponent layoutComponent) {
        // Returns null both for a null path and for a miss, so callers cannot tell the two apart
        // from the result.
        if (path == null) {
            return null;
        }
        final String key = path + "-" + width + "x" + height;
        if (isMemoryCached(key)) {
            return getFromMemory(key);
        }
        // Nothing dedupes these tasks, so each miss enqueues another load.
        TaskQueue.getInstance().enqueue(new ImageLoadTask2(path, width, height, layoutComponent));
        return null;
    }
    
    public static Image getImageSync(final String path, final int width, final int height) {
        final String key = path + "-" + width + "x" + height;
        if (isMemoryCached(key)) {
            return getFromMemory(key);
        }
        Image level1Image;
        // A ScreenImageLoader hit is promoted to memory and skips the record store entirely.
        if ((level1Image = ScreenImageLoader.loadSizedImage(key)) != null) {
            cacheInMemory(key, level1Image);
            return level1Image;
        }
        Image storedImage;
        if ((storedImage = readStoredImage(key)) == null) {
            new StringBuffer().append("Level 2 cache miss:").append(path).toString();
            try {
                // Only a successful scale is written to the record store; decode exceptions leave
                // storedImage null.
                if ((storedImage = new ImageScaler(Image.createImage(path), width, height).getScaledImage()) != null) {
                    storeImage(key, storedImage);
                    new StringBuffer().append("preLoad:").append(path).append(":").append(width).append("x").append(height).toString();
                }
                else {
                    new StringBuffer().append("Error loading ").append(path).toString();
                }
            }
            catch (Exception ex) {}
        }
        // Record-store hits and freshly scaled images both end up in memory.
        if (storedImage != null) {
            cacheInMemory(key, storedImage);
        }
        return storedImage;
    }
    
    private static boolean isMemoryCached(final String key) {
        return ImageCache2.imageCache != null && ImageCache2.imageCache.containsKey(key);
    }
    
    private static void cacheInMemory(final String key, final Image image) {
        if (ImageCache2.imageCache == null) {
            ImageCache2.imageCache = new Hashtable();
        }
        ImageCache2.imageCache.put(key, image);
    }
    
    private static Image getFromMemory(final String key) {
        if (ImageCache2.imageCache != null) {
            return (Image)ImageCache2.imageCache.get(key);
        }
        return null;
    }
    
    public static boolean isCacheEnabled() {
        return ImageCache2.cacheEnabled;
    }
    
    public static void disableCache(final boolean b) {
        ImageCache2.cacheEnabled = false;
    }
    
    public static int getPreloadIndex() {
        return ImageCache2.preloadIndex;
    }
    
    public ImageCache2() {
        super();
    }
    
    static {
        // Leaves imageCache null so cacheInMemory creates it on first use.
        new Hashtable();
        ImageCache2.imageCache = null;
    }
}

package unnamed;

import com.syralio.componentsj2me.base.LayoutComponent;

import javax.microedition.lcdui.Image;

final class ImageLoader implements Runnable {

	private final String url;
	private final LayoutComponent canvas;
	private final ImageCache cache;


	ImageLoader(ImageCache cache, String url, LayoutComponent canvas) {
		this.cache = cache;
		this.url = url;
		this.canvas = canvas;
	}

	/**
	 * Downloads the image and, on success, hands it to the cache and repaints the canvas.
	 */
	public final void run() {
		HttpFetcher loader;
		byte[] imageBuffer;

		loader = new HttpFetcher(url);
		try {
			if ((imageBuffer = loader.fetchBytes()) != null) {
				cache.put(url, Image.createImage(imageBuffer, 0, imageBuffer.length));
				canvas.repaint();
			}
			// The url is removed from the pending table even when no bytes came back. An exception
			// skips the removal, so the entry stays.
			cache.cache.remove(url);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}

/*
 * Runs on the thread started by startApp and preloads images one at a time. Each step maps
 * progress into the part of the bar above canvasFinish, so screen building and image loading share
 * the bar. Setting the ratio to 1.0 is what lets LoadTimerTask leave the loading screen.
 */
package view.base;

import javax.microedition.lcdui.Display;

import unnamed.ImageCache2;

final class PreloadTask implements Runnable {
    private final SportyPal midlet;

	PreloadTask(SportyPal midlet) {
		this.midlet = midlet;
	}

	public final void run() {
		// Preload summary text; the result is not used
		new StringBuffer().append(ImageCache2.getPreloadCount()).append(" images to preload...").toString();

		while (ImageCache2.hasPendingPreload()) {
			// On the first failed image the bar jumps to full, so loading still completes, and the
			// backlight flashes for 100 ms.
			if (!ImageCache2.preloadNextImage()) {

				// Failed
				System.gc();

				midlet.loadCanvas.getProgressBar().setFillRatio(1.0);
				Display.getDisplay(SportyPal.midlet).flashBacklight(100);
						
				return;
			}

			// The double factor (1.0 - canvasFinish) is multiplied before dividing, so the index
			// and count are not divided as integers. With canvasFinish 0.33 and image 5 of 10:
			// 0.33 + 0.67 * 5 / 10 = 0.665.
			midlet.loadCanvas.getProgressBar().setFillRatio(midlet.getCanvasFinish() + ((1.0 - midlet.getCanvasFinish()) *
					ImageCache2.getPreloadIndex() / ImageCache2.getPreloadCount()));

		}

		// Also reached when nothing is pending at the start, which takes the bar straight from
		// canvasFinish to full.
		midlet.loadCanvas.getProgressBar().setFillRatio(1.0);
	}
}

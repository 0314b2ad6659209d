/*
 * Preloads queued images one at a time while moving the load canvas gauge forward. While the
 * status label is visible it keeps the device awake, calling preventStandby at most once every 14
 * seconds. The loop stops when the queue is empty or preloadNextImage returns false. It then runs
 * garbage collection and sets the gauge to 1.0.
 */
package view;

import com.syralio.componentsj2me.base.CMidlet;

import unnamed.ImageCache2;

final class PreloadTask implements Runnable {
	private long lastStandbyTime;
	private final SportyPal app;

	PreloadTask(SportyPal app) {
		this.app = app;
		this.lastStandbyTime = 0;
	}

	public final void run() {
		new StringBuffer().append(ImageCache2.getPreloadCount()).append(" images to preload...").toString();
		while (ImageCache2.hasPendingPreload() && ImageCache2.preloadNextImage()) {
			// keep the device awake while a long preload is shown
			if (app.loadCanvas.statusLabel.isVisible() && System.currentTimeMillis() - lastStandbyTime > 14000) {
				lastStandbyTime = System.currentTimeMillis();
				CMidlet.preventStandby();
			}
			int progressUnits = ImageCache2.getPreloadIndex();
			int totalUnits = ImageCache2.getPreloadCount();
			double loadingFraction = 1.0 - app.getCanvasFinish();
			// The share left after the canvas, 1 - finish, is split by index over count, so finish
			// 0.4 with 3 of 6 images gives 0.4 + 0.6 * 3 / 6 = 0.7.
			double pct = app.getCanvasFinish() + loadingFraction * progressUnits / totalUnits;
			// progress runs from the canvas share up to 1.0
			app.loadCanvas.getProgressGauge().setProgress(pct);
		}
		System.gc();
		app.loadCanvas.getProgressGauge().setProgress(1.0);
	}
}

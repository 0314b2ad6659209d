/*
 * Makes sure a track's coordinates are loaded before running a callback, showing a progress dialog
 * on the host canvas while a PollingTask runs three steps.
 */
package unnamed;

import com.syralio.componentsj2me.base.ScreenCanvas;

public final class CoordinateLoader {
	private ScreenCanvas canvas;

	public CoordinateLoader(ScreenCanvas hostCanvas) {
		this.canvas = hostCanvas;
	}

	public final void loadCoordinates(Track track, Runnable onLoaded) {
		// An already loaded track runs the callback at once, with no dialog; a null callback is
		// allowed.
		if (track.isLoaded()) {
			if (onLoaded != null) {
				onLoaded.run();
			}
			return;
		}
		MessageDialog.getInstance().showProgress(this.canvas, SettingsStore.translate("Loading coordinates..."), null);
		// The loader passes itself to the first two steps, so they can reach the canvas through
		// getCanvas.
		new PollingTask(new StartServicesTask(this, track), new RefreshViewTask2(this, track), new RunAfterResetTask(this, onLoaded));
	}

	static ScreenCanvas getCanvas(CoordinateLoader activityViewer) {
		return activityViewer.canvas;
	}

}

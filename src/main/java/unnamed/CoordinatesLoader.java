package unnamed;

import com.syralio.componentsj2me.base.BaseCanvas;

public final class CoordinatesLoader {
	private BaseCanvas canvas;

	public CoordinatesLoader(BaseCanvas hostCanvas) {
		this.canvas = hostCanvas;
	}

	/**
	 * A track that is already loaded skips the dialog and request, and onLoaded runs at once if it
	 * is not null.
	 */
	public final void loadCoordinates(Track track, Runnable onLoaded) {
		if (track.isLoaded()) {
			if (onLoaded != null) {
				onLoaded.run();
			}
			return;
		}
		MessageDialog.getInstance().showProgress(this.canvas, Localizer.translate("Loading coordinates..."), null);
		// Load, store and done run as one async request. onLoaded is handed to the done step.
		new AsyncRequest(new CoordinatesLoadAction(this, track), new CoordinatesStoreAction(this, track), new CoordinatesDoneAction(this, onLoaded));
	}

	static BaseCanvas getCanvas(CoordinatesLoader activityViewer) {
		return activityViewer.canvas;
	}

}

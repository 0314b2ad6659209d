/*
 * Timer task that hides the gallery screen's rows when a java.util.Timer fires it.
 */
package view;

final class HideSlideOverlayTask extends java.util.TimerTask {
	private final GalleryScreen owner;

	HideSlideOverlayTask(GalleryScreen owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.setRowsVisible(false);
	}
}

/*
 * Lowers the owner's slider group zoom by one and repaints the gallery screen to show it.
 */
package view;

final class RetreatSlideTask implements Runnable {
	private final GalleryScreen owner;

	RetreatSlideTask(GalleryScreen owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.sliderGroup.setZoom(owner.sliderGroup.getZoom() - 1);
		owner.repaint();
	}
}

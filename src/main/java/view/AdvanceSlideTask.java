/*
 * Raises the owner's slider group zoom by one and repaints the gallery screen so the change shows.
 */
package view;

final class AdvanceSlideTask implements Runnable {
	private final GalleryScreen owner;

	AdvanceSlideTask(GalleryScreen owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.sliderGroup.setZoom(owner.sliderGroup.getZoom() + 1);
		owner.repaint();
	}
}

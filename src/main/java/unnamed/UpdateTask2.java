/*
 * When the carousel has a focused item, it recenters on that item, re-lays out, refreshes the
 * arrows and repaints; the scroll-end callback runs in either case when set.
 */
package unnamed;

final class UpdateTask2 implements Runnable {
	private final Carousel innerCarousel;

	UpdateTask2(Carousel innerCarousel) {
		this.innerCarousel = innerCarousel;
	}

	public final void run() {
		if (Carousel.getFocusedItem(innerCarousel) != null) {
			Carousel.recenter(innerCarousel, Carousel.getFocusedItem(innerCarousel));
			Carousel.relayout(innerCarousel);
			Carousel.refreshArrows(innerCarousel);
			innerCarousel.repaint();
		}
		if (Carousel.getOnScrollEnd(innerCarousel) != null)
			Carousel.getOnScrollEnd(innerCarousel).run();
	}
}

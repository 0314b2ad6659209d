/*
 * Timer step for a carousel: each run moves its scroller back by squotamento, re-lays it out,
 * repaints it, and runs the release callback if one is set.
 */
package unnamed;

import java.util.TimerTask;

final class TickTask extends TimerTask {
	private final Carousel owner;
	private final double squotamento;

	TickTask(Carousel owner, double squotamento) {
		this.owner = owner;
		this.squotamento = squotamento;
	}

	public final void run() {
		Carousel.getScroller(owner).setPosition(Carousel.getScroller(owner).getPosition() - squotamento);
		Carousel.relayout(owner);
		owner.repaint();
		if (Carousel.getOnRelease(owner) != null)
			Carousel.getOnRelease(owner).run();
	}
}

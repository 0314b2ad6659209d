/*
 * Timer task that, on each run, lowers the carousel scroller's position by a fixed decrement (3.0
 * becomes 2.5 with 0.5), then lays out and repaints the carousel.
 */
package unnamed;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {

    private final ItemCarousel owner;
    private final double decrement;

    CountdownTask(ItemCarousel owner, double decrement) {
        this.owner = owner;
        this.decrement = decrement;
    }

    public void run() {
        ItemCarousel.getScroller(owner).setPosition(ItemCarousel.getScroller(owner).getPosition() - this.decrement);
        ItemCarousel.doLayout(owner);
        owner.repaint();
    }
}

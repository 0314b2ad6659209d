/*
 * Runnable that recomputes the carousel's layout, then repaints it so drawing uses the new
 * positions.
 */
package unnamed;

final class CarouselLayoutTask implements Runnable {

    private final ItemCarousel owner;

    CarouselLayoutTask(ItemCarousel owner)  {
        this.owner = owner;
    }

    public void run() {
        ItemCarousel.doLayout(owner);
        owner.repaint();
    }
}

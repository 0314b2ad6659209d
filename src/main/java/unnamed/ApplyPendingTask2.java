/*
 * Runnable that, when the carousel has a selected item, centers that item, recomputes the layout
 * and repaints, then runs the carousel's select callback if one is set.
 */
package unnamed;

final class ApplyPendingTask2 implements Runnable {

    private final ItemCarousel owner;

    ApplyPendingTask2(ItemCarousel owner)  {
        this.owner = owner;
    }

    public void run() {
        if (ItemCarousel.getSelected(owner) != null) {
            ItemCarousel.centerItem(owner, ItemCarousel.getSelected(owner));
            ItemCarousel.doLayout(owner);
            owner.repaint();
        }
        if (ItemCarousel.getOnSelect(owner) != null) {
            ItemCarousel.getOnSelect(owner).run();
        }
    }
}

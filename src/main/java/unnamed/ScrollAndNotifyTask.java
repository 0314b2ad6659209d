/*
 * Acts only while the target model's position is below 1.0. If the target is animating, it
 * refreshes the list and scroll bar and returns. Otherwise it selects the item under the position,
 * repaints and runs the fire action if one is set.
 */
package unnamed;

final class ScrollAndNotifyTask implements Runnable {

    private final PagedListCanvas speedSource;
    private final PagedListCanvas target;

    /**
     * The first argument is the list that scrolls; the second only supplies the items-per-page
     * count.
     */
    ScrollAndNotifyTask(PagedListCanvas scroller, PagedListCanvas speedProvider) {
        this.target = scroller;
        this.speedSource = speedProvider;
    }

    public final void run() {
        if (target.getModel().getCurrentPosition() < 1.0) {
            if (target.isAnimating()) {
                PagedListCanvas.refreshOf(target);
                PagedListCanvas.updateScrollBarOf(target);
                return;
            }
            // The index is the first visible index plus position × items per page, truncated. For
            // example, 10 + 0.5 × 6 selects index 13.
            target.selectIndex((int)(PagedListCanvas.getFirstVisibleIndexOf(target) + target.getModel().getCurrentPosition() * speedSource.getItemsPerPage()));
            target.repaint();
            if (PagedListCanvas.getOnFireActionOf(target) != null) {
                PagedListCanvas.getOnFireActionOf(target).run();
            }
        }
    }
}

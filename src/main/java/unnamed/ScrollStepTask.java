package unnamed;

/**
 * Acts only while the target model's position is below 1.0. It refreshes the items and scroll bar
 * and stops any running animation, then selects the item under the position and repaints. No
 * action callback is run.
 */
final class ScrollStepTask implements Runnable {

    private final PagedListCanvas speedSource;
    private final PagedListCanvas target;

    ScrollStepTask(PagedListCanvas scroller, PagedListCanvas speedProvider) {
        this.target = scroller;
        this.speedSource = speedProvider;
    }

    public final void run() {
        if (target.getModel().getCurrentPosition() < 1.0) {
            if (target.isAnimating()) {
                PagedListCanvas.refreshItemsOf(target);
                PagedListCanvas.updateScrollBarOf(target);
                target.stopAnimation();
            }
            // For example, with first visible index 0, position 0.75 and 4 items per page, index 3
            // is selected.
            target.selectIndex((int)(PagedListCanvas.getFirstVisibleIndexOf(target) + target.getModel().getCurrentPosition() * speedSource.getItemsPerPage()));
            target.repaint();
        }
    }
}

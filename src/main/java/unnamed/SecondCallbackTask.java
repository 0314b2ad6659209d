package unnamed;

/**
 * Runnable that runs the list's long-press action when one is set and otherwise does nothing.
 */
final class SecondCallbackTask implements Runnable {
    private final PagedListCanvas owner;
    SecondCallbackTask(PagedListCanvas list) { this.owner = list; }
    public final void run() {
        if (PagedListCanvas.getOnLongPressAction(owner) != null) {
            PagedListCanvas.getOnLongPressAction(owner).run();
        }
    }
}

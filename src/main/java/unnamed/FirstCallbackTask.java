package unnamed;

/**
 * Runnable that runs the list's dismiss action when one is set and otherwise does nothing.
 */
final class FirstCallbackTask implements Runnable {
    private final PagedListCanvas owner;
    FirstCallbackTask(PagedListCanvas list) { this.owner = list; }
    public final void run() {
        if (PagedListCanvas.getOnDismissAction(owner) != null) {
            PagedListCanvas.getOnDismissAction(owner).run();
        }
    }
}

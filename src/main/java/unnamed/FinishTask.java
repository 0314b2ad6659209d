package unnamed;

/**
 * Refreshes the list's scroll bar, then runs its secondary action if one is set; a null action is
 * skipped.
 */
final class FinishTask implements Runnable {
    private final PagedListCanvas owner;
    FinishTask(PagedListCanvas list) { this.owner = list; }
    public final void run() {
        PagedListCanvas.updateScrollBarOf(owner);
        if (owner.getOnSecondaryAction() != null) {
            owner.getOnSecondaryAction().run();
        }
    }
}

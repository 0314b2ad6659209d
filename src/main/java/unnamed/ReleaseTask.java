package unnamed;

/**
 * Runnable that releases the given message dialog when run.
 */
final class ReleaseTask implements Runnable {
    private final MessageDialog owner;
    ReleaseTask(MessageDialog messageDialog) { this.owner = messageDialog; }
    public final void run() {
        owner.release();
    }
}

/*
 * Runnable that releases the given message dialog when run.
 */
package unnamed;

final class DismissTask implements Runnable {
    private final MessageDialog owner;
    DismissTask(MessageDialog messageDialog) { this.owner = messageDialog; }
    public final void run() {
        owner.release();
    }
}

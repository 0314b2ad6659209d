/*
 * Runnable that releases the shared message dialog and then starts an upload at once through its
 * owning WorkoutController.
 */
package unnamed;

final class ClearAndReloadTask implements Runnable {
    private final WorkoutController owner;

    ClearAndReloadTask(WorkoutController owner) {
        this.owner = owner;
    }

    public final void run() {
        MessageDialog.getInstance().release();
        WorkoutController.uploadNow(owner);
    }
}

/*
 * Runnable that releases the shared MessageDialog instance when run.
 */
package unnamed;

final class ProgressDismissTask implements Runnable {
    ProgressDismissTask(final WorkoutController aDataBuilder) {
    }

    public final void run() {
        MessageDialog.getInstance().release();
    }
}

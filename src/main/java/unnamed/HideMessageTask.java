/*
 * Runnable that releases the shared message dialog; it ignores its controller argument.
 */
package unnamed;

final class HideMessageTask implements Runnable {

    HideMessageTask(WorkoutDetailsController controller) {
    }

    public final void run() {
        MessageDialog.getInstance().release();
    }
}

package unnamed;

/** Releases the dialog and triggers the upload routine. */
final class ResetTask2 implements Runnable {
    private final WorkoutController owner;
    ResetTask2(WorkoutController owner) {
        this.owner = owner;
    }
    public final void run() {
        // The dialog is released before the upload starts.
        MessageDialog.getInstance().release();
        WorkoutController.uploadNow(this.owner);
    }
}

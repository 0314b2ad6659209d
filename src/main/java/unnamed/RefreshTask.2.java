package unnamed;

final class RefreshTask implements Runnable {

    private final WorkoutScreenController wsc;

    RefreshTask(WorkoutScreenController wsc) {
        this.wsc = wsc;
    }

    /**
     * Releases the dialog before asking the controller to upload.
     */
    public final void run() {
        MessageDialog.getInstance().release();
        WorkoutScreenController.uploadWorkout(wsc);
    }
}

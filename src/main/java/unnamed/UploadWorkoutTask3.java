/*
 * Releases the message dialog, then starts the workout upload through WorkoutScreenController.
 */
package unnamed;

final class UploadWorkoutTask3 implements Runnable {

    private final WorkoutScreenController wsc;

    UploadWorkoutTask3(WorkoutScreenController wsc) {
        this.wsc = wsc;
    }

    public final void run() {
        MessageDialog.getInstance().release();
        WorkoutScreenController.uploadWorkout(wsc);
    }
}

/*
 * Dismisses the message dialog and clears the stored unfinished-workout record.
 */
package unnamed;

final class ResetTask implements Runnable {

    ResetTask(WorkoutScreenController2 mainCanvas) {
    }

    public void run() {
        MessageDialog.getInstance().release();
        SettingsManager.getInstance().clearUnfinishedWorkout();
    }
}

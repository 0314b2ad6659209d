/*
 * Shows a translated question over the workout screen's view asking to confirm deleting the
 * workout, and passes the controller's statsAction runnable to the dialog.
 */
package unnamed;

final class ConfirmDeleteWorkoutTask implements Runnable {

    private final WorkoutScreenController wsc;

    ConfirmDeleteWorkoutTask(WorkoutScreenController wsc) {
        this.wsc = wsc;
    }

    public final void run() {
        MessageDialog.getInstance().showQuestion(WorkoutScreenController
                        .viewOf(wsc),
        		SettingsStore.translate("Are you sure you want to delete the workout ?"),
                        wsc.statsAction, null);
    }
}

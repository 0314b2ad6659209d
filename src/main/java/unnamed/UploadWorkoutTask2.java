/*
 * Chooses what the upload action does. A user who is not logged in gets a five-second warning. A
 * workout whose listener reports it unsent is uploaded through WorkoutScreenController. One
 * already sent gets a confirmation question that runs the owner's shareTwitterAction if confirmed,
 * and nothing otherwise.
 */
package unnamed;

final class UploadWorkoutTask2 implements Runnable{
	private final ShowPaceIntervalsTask screen;

	UploadWorkoutTask2(ShowPaceIntervalsTask screen) {
		this.screen = screen;
	}

	public final void run() {
		if(!SettingsStore.getInstance().isLogged()) {
			MessageDialog.getInstance().showWarningTimed(WorkoutScreenController.viewOf(ShowPaceIntervalsTask.getOwner(screen)), SettingsStore.translate("You need to login first in order to upload workouts."), 5.0D, (Runnable)null);
		} else if(!WorkoutScreenController.viewOf(ShowPaceIntervalsTask.getOwner(screen)).getListener().isSent()) {
			WorkoutScreenController.uploadWorkout(ShowPaceIntervalsTask.getOwner(screen));
		} else {
			MessageDialog.getInstance().showQuestion(WorkoutScreenController.viewOf(ShowPaceIntervalsTask.getOwner(screen)), SettingsStore.translate("Workout already uploaded, continue ?"), ShowPaceIntervalsTask.getOwner(screen).shareTwitterAction, (Runnable)null);
		}

	}
}

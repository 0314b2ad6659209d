/*
 * Picks what an upload does for the owner's session. A stats count of four or fewer runs
 * uploadRequest directly. Otherwise a logged-out user gets a warning, a logged-in user without
 * licence 3 active is asked about a trial, and anyone else goes to onShareRequest.
 */
package unnamed;

final class UploadAction implements Runnable
{
    private final SaveWorkoutTask2 host;

    UploadAction(SaveWorkoutTask2 host) {
        this.host = host;
    }

    public final void run() {
        if (WorkoutController.getSessionOf(SaveWorkoutTask2.getOwner(this.host)).getStats().getCount() <= 4) {
            SaveWorkoutTask2.getOwner(this.host).uploadRequest.run();
        }
        else if (SettingsStore.getInstance().isLogged()) {
            if (!LicenceStore.getInstance().isActive(3)) {
                // The question receives getOnSharedAction and uploadRequest as its two actions.
                MessageDialog.getInstance().showQuestion(WorkoutController.getCanvas(SaveWorkoutTask2.getOwner(this.host)), SettingsStore.translate("This feature requires a SportyPal Pro subscription which you currently do not have. Would you like to request a trial?"), WorkoutController.getOnSharedAction(SaveWorkoutTask2.getOwner(this.host)), SaveWorkoutTask2.getOwner(this.host).uploadRequest);
            }
            else {
                WorkoutController.onShareRequest(SaveWorkoutTask2.getOwner(this.host));
            }
        }
        else {
            // The warning passes along uploadRequest, the same runnable used in the short-session
            // case.
            MessageDialog.getInstance().showWarning(WorkoutController.getCanvas(SaveWorkoutTask2.getOwner(this.host)), SettingsStore.translate("You need to login first in order to use upload!"), 3.0, SaveWorkoutTask2.getOwner(this.host).uploadRequest);
        }
    }
}

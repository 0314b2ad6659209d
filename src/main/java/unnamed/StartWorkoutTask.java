/*
 * Starts a new workout. Without a licence it first asks the user, with StartConfirmTask and
 * OpenRegisterTask as the answers. With a licence it starts a workout with no existing Workout and
 * switches to the workout canvas.
 */
package unnamed;

import view.SportyPal;

final class StartWorkoutTask implements Runnable {
    private final WorkoutScreenController2 owner;

    StartWorkoutTask(WorkoutScreenController2 owner) {
        this.owner = owner;
    }

    public void run() {
        if (ModuleLicence.getInstance().hasNoLicence()) {
            MessageDialog.getInstance().showQuestion(WorkoutScreenController2.getScreen(owner), SettingsStore.translate("Not Registered-start workout"), new StartConfirmTask(this), new OpenRegisterTask(this));
        } else {
            WorkoutController.getInstance().startWorkout((Workout) null);
            SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutCanvas);
        }
    }
}

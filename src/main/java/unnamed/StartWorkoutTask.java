package unnamed;

import view.SportyPal;

final class StartWorkoutTask implements Runnable {
    private final MainCanvas owner;

    StartWorkoutTask(MainCanvas owner) {
        this.owner = owner;
    }

    public void run() {
        // Without a licence, the user must confirm through StartConfirmTask or StartCancelTask
        // before anything starts. Otherwise it starts with a null workout and shows the workout
        // screen.
        if (ModuleLicence.getInstance().hasNoLicence()) {
            MessageDialog.getInstance().showQuestion(MainCanvas.getScreen(owner), Localizer.translate("Not Registered-start workout"), new StartConfirmTask(this), new StartCancelTask(this));
        } else {
            WorkoutController.getInstance().startWorkout((Workout) null);
            SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutCanvas);
        }
    }
}

package unnamed;

import view.base.SportyPal;

final class OpenWorkoutDetailsTask implements Runnable {
    private final WorkoutController owner;

    OpenWorkoutDetailsTask(WorkoutController owner) {
        this.owner = owner;
    }

    /**
     * Dismisses the dialog, then opens the session's workout in the details canvas. Leaving the
     * details screen returns to wellcomScreen.
     */
    public final void run() {
        MessageDialog.getInstance().dismiss();
        SportyPal.midlet.workoutDetailsCanvas.setWorkout(WorkoutController.getSessionOf(owner).getWorkout());
        SportyPal.midlet.workoutDetailsCanvas.setReturnScreen(SportyPal.midlet.wellcomScreen);
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutDetailsCanvas);
    }
}

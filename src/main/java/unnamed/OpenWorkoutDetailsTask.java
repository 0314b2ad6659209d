package unnamed;

import view.SportyPal;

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
        MessageDialog.getInstance().release();
        SportyPal.midlet.workoutDetailsCanvas.setListener(WorkoutController.getSessionOf(owner).getRouteSession());
        // (main WorkoutSummaryScreen keeps no return screen; its own back action leaves it)
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutDetailsCanvas);
    }
}

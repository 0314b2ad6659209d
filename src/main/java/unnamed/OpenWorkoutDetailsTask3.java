package unnamed;

import view.SportyPal;

final class OpenWorkoutDetailsTask3 implements Runnable {

    private final MonthController screen;

    OpenWorkoutDetailsTask3(MonthController screen) {
        this.screen = screen;
    }

    /**
     * Saves the selected workout index for restoring later, then opens that workout's details.
     */
    public final void run() {
        try {
            MonthController.getView(this.screen).selectedWorkoutIndex = MonthController.getView(this.screen).getWorkoutList().getSelectedIndex();
            MonthController.getView(this.screen).lastSelectedIndex = MonthController.getView(this.screen).getWorkoutList().getSelectedIndex();
            SportyPal.midlet.workoutDetailsCanvas.setWorkout(MonthController.getView(this.screen).getWorkoutData().getWorkout(MonthController.getView(this.screen).getWorkoutList().getSelectedIndex()));
            SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutDetailsCanvas);
        } catch (RuntimeException e) {
            // empty
        } catch (Exception e) {
            // empty
        }
    }
}

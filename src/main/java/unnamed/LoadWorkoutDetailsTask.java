package unnamed;

import view.SportyPal;

final class LoadWorkoutDetailsTask implements Runnable {

    private final MonthController screen;

    LoadWorkoutDetailsTask(MonthController screen) {
        this.screen = screen;
    }

    /**
     * Saves the selected day list index for restoring later, then opens that day's workout.
     */
    public final void run() {
        try {
            MonthController.getView(this.screen).selectedDayIndex = MonthController.getView(this.screen).getDayList().getSelectedIndex();
            MonthController.getView(this.screen).lastSelectedIndex = MonthController.getView(this.screen).getDayList().getSelectedIndex();
            SportyPal.midlet.workoutDetailsCanvas.setWorkout(MonthController.getView(this.screen).getDayData().getDayWorkout(MonthController.getView(this.screen).getDayList().getSelectedIndex()));
            SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutDetailsCanvas);
        } catch (RuntimeException e) {
            // empty
        } catch (Exception e) {
            // empty
        }
    }
}

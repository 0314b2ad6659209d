/*
 * Opens the workout details canvas for the month list's selected index. That index is stored as
 * both the selected week workout and the last opened workout before the display switches.
 */
package unnamed;

import view.base.SportyPal;

final class ShowWeekWorkoutDetailsAction implements Runnable {
    private final WorkoutListController screen;

    ShowWeekWorkoutDetailsAction(WorkoutListController screen) {
        this.screen = screen;
    }


    public final void run() {
        WorkoutListController.getView(this.screen).selectedWeekWorkout = WorkoutListController.getView(this.screen).getMonthList().getSelectedIndex();
        WorkoutListController.getView(this.screen).lastOpenedWorkout = WorkoutListController.getView(this.screen).getMonthList().getSelectedIndex();
        // The month list's selected index is passed to the week list's getWeekWorkout, and the
        // canvas gets its workout before it is shown.
        SportyPal.midlet.workoutDetailsCanvas.setWorkout(WorkoutListController.getView(this.screen).getWeekList().getWeekWorkout(WorkoutListController.getView(this.screen).getMonthList().getSelectedIndex()));

        SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutDetailsCanvas);
    }
}

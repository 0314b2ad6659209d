/*
 * Opens the workout details canvas for the workout list's selected index. That index is stored as
 * both the selected workout and the last opened workout before the display switches.
 */
package unnamed;

import view.base.SportyPal;

final class ShowWorkoutDetailsAction implements Runnable {
    private final WorkoutListController screen;

    ShowWorkoutDetailsAction(WorkoutListController screen) {
        this.screen = screen;
    }


    public final void run() {
        WorkoutListController.getView(this.screen).selectedWorkout = WorkoutListController.getView(this.screen).getWorkoutList().getSelectedIndex();
        WorkoutListController.getView(this.screen).lastOpenedWorkout = WorkoutListController.getView(this.screen).getWorkoutList().getSelectedIndex();
        // The same selected index looks up the workout in getWorkouts(), and the canvas gets its
        // workout before switchDisplayable shows it.
        SportyPal.midlet.workoutDetailsCanvas.setWorkout(WorkoutListController.getView(this.screen).getWorkouts().getWorkout(WorkoutListController.getView(this.screen).getWorkoutList().getSelectedIndex()));

        SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutDetailsCanvas);
    }
}

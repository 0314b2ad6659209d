/*
 * Switches the workout view to its first tab set: the first, third and fifth tabs are shown and
 * the second and fourth hidden. It then refreshes the controller, loads settings from the workouts
 * and repaints.
 */
package unnamed;

final class ShowFirstTabAction implements Runnable {
    private final WorkoutListController screen;

    ShowFirstTabAction(WorkoutListController screen) {
        this.screen = screen;
    }


    public final void run() {
        WorkoutListController.getView(this.screen).setFirstTabVisible(true);
        WorkoutListController.getView(this.screen).getSecondTab().setVisible(false);
        WorkoutListController.getView(this.screen).getThirdTab().setVisible(true);
        WorkoutListController.getView(this.screen).getFourthTab().setVisible(false);
        WorkoutListController.getView(this.screen).getFifthTab().setVisible(true);

        // refreshView runs before loadSettings, and repaint comes last so the screen shows the
        // result of both.
        this.screen.refreshView();
        this.screen.loadSettings(WorkoutListController.getView(this.screen).getWorkouts());

        WorkoutListController.getView(this.screen).repaint();
    }
}

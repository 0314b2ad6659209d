/*
 * Switches the workout view to its second tab set: the second and fourth tabs are shown and the
 * first, third and fifth hidden. It then refreshes, loads settings from the week list and
 * repaints.
 */
package unnamed;

final class ShowSecondTabAction implements Runnable {
    private final WorkoutListController screen;

    ShowSecondTabAction(WorkoutListController screen) {
        this.screen = screen;
    }


    public final void run() {
        WorkoutListController.getView(this.screen).setFirstTabVisible(false);
        WorkoutListController.getView(this.screen).getSecondTab().setVisible(true);
        WorkoutListController.getView(this.screen).getThirdTab().setVisible(false);
        WorkoutListController.getView(this.screen).getFourthTab().setVisible(true);
        WorkoutListController.getView(this.screen).getFifthTab().setVisible(false);

        // refreshView runs before loadSettings with the week list, and repaint comes last so the
        // screen shows both.
        this.screen.refreshView();
        this.screen.loadSettings(WorkoutListController.getView(this.screen).getWeekList());

        WorkoutListController.getView(this.screen).repaint();
    }
}

/*
 * Navigates the day for the current sort flag, refreshes both button sets, then reapplies sorting:
 * with the flag on it uses the controller's sort type and true, otherwise its sort-all type and
 * false.
 */
package unnamed;

final class UpdateViewTask implements Runnable {

    private final MonthController screen;

    UpdateViewTask(MonthController screen) {
        this.screen = screen;
    }

    public final void run() {
        this.screen.navigateDay(MonthController.getView(this.screen).isSortEnabled());
        this.screen.updateWorkoutButtons(MonthController.getView(this.screen).isSortEnabled());
        this.screen.updateDayButtons(MonthController.getView(this.screen).isSortEnabled());
        if (MonthController.getView(this.screen).isSortEnabled()) {
            this.screen.setSortType(MonthController.getSortType(this.screen), true);
        } else {
            this.screen.setSortType(MonthController.getSortAllType(this.screen), false);
        }
    }
}

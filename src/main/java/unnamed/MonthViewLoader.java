/*
 * Stores the current day's workout summary in the owner and shows it in the month view together
 * with the last month that has data. It then switches to the month canvas and refreshes it. Any
 * exception stops the remaining steps silently, so the display may stay as it was.
 */
package unnamed;

import view.SportyPal;

final class MonthViewLoader implements Runnable {

    private final WorkoutScreenController2 owner;

    MonthViewLoader(WorkoutScreenController2 outer) {
        owner = outer;
    }

    public final void run() {
        try {
            WorkoutScreenController2.setSelectedWorkout(owner, WorkoutStore.getInstance().getCurrentDaySummary());
            YearWorkouts year = WorkoutStore.getInstance().getLastMonthWithData();
            MonthController.getExisting().showSelection(WorkoutScreenController2.getSelectedWorkout(owner), year);
            SportyPal.midlet.switchDisplayable(SportyPal.midlet.monthCanvas);
            MonthController.getExisting().refresh(true);
        } catch (Exception e) {
        }

    }
}

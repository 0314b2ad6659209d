/*
 * Opens the month view for the month chosen in the year tab. It reads the selected ProgressPanel's
 * value as the month and looks it up in the workouts for the current calendar year, taken from
 * today's date. It stores that month as the owner's selected workout and passes it, with the last
 * month that has data, to the existing MonthController. Then it switches to the month canvas and
 * refreshes. Any exception ends the task silently.
 */
package unnamed;

import java.util.Date;

import view.SportyPal;

final class OpenMonthTask implements Runnable {
    private final WorkoutScreenController2 owner;

    OpenMonthTask(WorkoutScreenController2 owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            try {
                ProgressPanel t = ((ProgressPanel) WorkoutScreenController2.getScreen(owner).getYearTab().getMenuList().getItemAt(WorkoutScreenController2.getScreen(owner).getYearTab().getMenuList().getSelectedIndex()));
                // When nothing is selected, the task does nothing.
                if (t != null) {
                    WorkoutStore store = WorkoutStore.getInstance();
                    int month = t.getValue();
                    YearWorkouts year = store.getMonth(new CalendarDate(new Date()).getYear());
                    // If the store has no data for this year, the selection becomes null and is
                    // still passed to the month view.
                    WorkoutScreenController2.setSelectedWorkout(owner, year != null ? year.getMonth(month) : null);
                    YearWorkouts lastDate = WorkoutStore.getInstance().getLastMonthWithData();
                    MonthController.getExisting().showSelection(WorkoutScreenController2.getSelectedWorkout(owner), lastDate);
                    SportyPal.midlet.switchDisplayable(SportyPal.midlet.monthCanvas);
                    MonthController.getExisting().refresh(true);
                }
            } catch (RuntimeException ex) {
            }
        } catch (Exception ex) {
        }
    }
}

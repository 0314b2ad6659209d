package unnamed;

import java.util.Date;

import view.SportyPal;

/**
 * Opens the month screen for the selected month entry, always within the current calendar year.
 */
final class OpenMonthTask implements Runnable {
    private final MainCanvas owner;

    OpenMonthTask(MainCanvas owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            try {
                Month_Day t = ((Month_Day) MainCanvas.getScreen(owner).getMenu().getList().getItem(MainCanvas.getScreen(owner).getMenu().getList().getSelectedIndex()));
                if (t != null) {
                    WorkoutStore store = WorkoutStore.getInstance();
                    int month = t.getValue();
                    YearWorkouts year = store.getMonth(new CalendarDate(new Date()).getYear());
                    // A year with no stored data gives a null selection.
                    MainCanvas.setSelectedWorkout(owner, year != null ? year.getMonth(month) : null);
                    // An exception thrown before switchDisplayable is swallowed, and the current
                    // screen stays shown.
                    YearWorkouts lastDate = WorkoutStore.getInstance().getLastMonthWithData();
                    MonthController.getExisting().showSelection(MainCanvas.getSelectedWorkout(owner), lastDate);
                    SportyPal.midlet.switchDisplayable(SportyPal.midlet.monthCanvas);
                    MonthController.getExisting().refresh(true);
                }
            } catch (RuntimeException ex) {
            }
        } catch (Exception ex) {
        }
    }
}

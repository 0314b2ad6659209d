/*
 * Runnable that closes the message dialog and leaves the workout screen for the month view.
 */
package unnamed;

import view.SportyPal;

final class ShowMonthTask implements Runnable {
    private final WorkoutScreenController owner;

    ShowMonthTask(WorkoutScreenController owner) {
        this.owner = owner;
    }

    public final void run() {
        MessageDialog.getInstance().release();
        // The date must be taken before deleteWorkout runs, because the month summary is chosen
        // from the date of the workout that is removed.
        CalendarDate date = new CalendarDate(WorkoutScreenController.getScreen(owner).getListener().getDate());
        WorkoutScreenController.getScreen(owner).getListener().deleteWorkout();
        // Refreshes the month controller with that month's summary and the year's month data, then
        // switches the display to the month canvas.
        MonthController.getExisting().showSelection(WorkoutStore.getInstance().getSummary(date.getYear(), date.getMonth()), WorkoutStore.getInstance().getMonth(date.getYear()));
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.monthCanvas);
    }
}

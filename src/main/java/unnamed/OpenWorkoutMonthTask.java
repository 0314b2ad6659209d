/*
 * Leaves the workout screen for the month screen of the workout's month, but does nothing while
 * that workout is still loading.
 */
package unnamed;

import view.SportyPal;

final class OpenWorkoutMonthTask implements Runnable {

    private final WorkoutScreenController wsc;

    OpenWorkoutMonthTask(WorkoutScreenController wsc) {
        this.wsc = wsc;
    }

    public final void run() {
        if (WorkoutScreenController.viewOf(wsc).getListener().isLoading()) {
            return;
        }

		CalendarDate date = new CalendarDate(WorkoutScreenController.viewOf(wsc).getListener().getDate());
        // The month controller is given the store's summary for that year and month, together with
        // the result of getMonth for that year.
        MonthController.getExisting().showSelection(
				WorkoutStore.getInstance().getSummary(date.getYear(), date.getMonth()),
				WorkoutStore.getInstance().getMonth(date.getYear()));

        // The month data is set first, so the month canvas has it when it appears.
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.monthCanvas);
    }
}

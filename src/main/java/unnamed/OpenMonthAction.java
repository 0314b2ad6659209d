/*
 * Stores today's record as the owner's current workout, selects it together with the latest month
 * in the list controller, and only then switches to the month canvas.
 */
package unnamed;

import view.base.SportyPal;

final class OpenMonthAction implements Runnable
{
    private final ProgressScreenUpdater owner;

    OpenMonthAction(ProgressScreenUpdater owner) {
        this.owner = owner;
    }

    public final void run() {
        ProgressScreenUpdater.setCurrentWorkout(this.owner, WorkoutStore.getInstance().getTodayRecord());
        final YearWorkouts month = WorkoutStore.getInstance().findLatestMonth();
        WorkoutListController.getInstance().showSelection(ProgressScreenUpdater.getCurrentWorkout(this.owner), month);
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.monthCanvas);
    }
}

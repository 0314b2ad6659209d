/*
 * Opens the workout details canvas for the row selected in the month view's right-hand list, after
 * saving that row index for later reselection; exceptions are caught and ignored, so a failed
 * lookup leaves the current screen showing.
 */
package unnamed;

import view.SportyPal;

final class LoadWorkoutDetailsTask implements Runnable {

    private final MonthController screen;

    LoadWorkoutDetailsTask(MonthController screen) {
        this.screen = screen;
    }

    public final void run() {
        try {
            MonthController.getView(this.screen).pendingSelectIndex = MonthController.getView(this.screen).getRightList().getSelectedIndex();
            // The same index also goes into pendingLeftIndex, which RefreshTrackTask uses to
            // reselect a row in both lists.
            MonthController.getView(this.screen).pendingLeftIndex = MonthController.getView(this.screen).getRightList().getSelectedIndex();
            SportyPal.midlet.workoutDetailsCanvas.setListener(MonthController.getView(this.screen).getRefreshListener().getWorkout(MonthController.getView(this.screen).getRightList().getSelectedIndex()));
            SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutDetailsCanvas);
        } catch (RuntimeException e) {
            // empty
        } catch (Exception e) {
            // empty
        }
    }
}

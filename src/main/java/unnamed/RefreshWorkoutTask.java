/*
 * Runnable that asks the held trip summary controller to recalculate, and does nothing more.
 */
package unnamed;

final class RefreshWorkoutTask implements Runnable {
    private final TripSummaryController screen;

    RefreshWorkoutTask(TripSummaryController tripSummaryController) {
        this.screen = tripSummaryController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TripSummaryController.recalculate(this.screen);
    }
}

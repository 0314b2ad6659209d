/*
 * Runnable that tells the held trip summary controller to save its goals.
 */
package unnamed;

final class ShowDetailsTask implements Runnable {
    private final TripSummaryController screen;

    ShowDetailsTask(TripSummaryController tripSummaryController) {
        this.screen = tripSummaryController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TripSummaryController.saveGoals(this.screen);
    }
}

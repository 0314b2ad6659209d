/*
 * Refreshes the statistics card now selected in the workout screen's stats grid: it shows the
 * card's overlay, moves its dot on and recomputes the statistics.
 */
package unnamed;

final class CarouselRefreshTask implements Runnable {

    private final WorkoutScreenController wsc;

    CarouselRefreshTask(WorkoutScreenController wsc) {
        this.wsc = wsc;
    }

    public final void run() {
        CarouselPanel panel;
        // With no selected card, nothing changes and updateStatistics is not called either.
        if ((panel = (CarouselPanel) WorkoutScreenController
                .viewOf(wsc).getStatsGrid().getSelectedItem()) == null) {
            return;
        } else {
            panel.showOverlay();
            panel.advanceDot();
            wsc.updateStatistics();
        }
    }
}

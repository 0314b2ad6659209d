/*
 * Copies the screen's height gauge value into its time slider, then runs the shared body-metrics
 * time action.
 */
package unnamed;

final class RefreshAndRunTimeRunnable implements Runnable {
    private final GoalsForm screen;

    RefreshAndRunTimeRunnable(GoalsForm screen) {
        this.screen = screen;
    }
    public final void run() {
        GoalsForm.timeSliderOf(screen).setValue(screen.getHeightGauge().getValue());
        BodyMetrics.getInstance().timeAction.run();
    }
}

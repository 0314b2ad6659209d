/*
 * Copies the screen's height gauge value into its height slider, then runs the shared body-metrics
 * height action.
 */
package unnamed;

final class RefreshAndRunHeightRunnable implements Runnable {
    private final GoalsForm screen;

    RefreshAndRunHeightRunnable(GoalsForm screen) {
        this.screen = screen;
    }
    public final void run() {
        GoalsForm.heightSliderOf(this.screen).setValue(this.screen.getHeightGauge().getValue());
        BodyMetrics.getInstance().heightAction.run();
    }
}

/*
 * Copies the screen's height gauge value into its distance slider, then runs the shared
 * body-metrics distance action.
 */
package unnamed;

final class RefreshAndRunDistanceRunnable implements Runnable {
    private final GoalsForm screen;

    RefreshAndRunDistanceRunnable(GoalsForm screen) {
        this.screen = screen;
    }
    public final void run() {
        GoalsForm.distanceSliderOf(screen).setValue(screen.getHeightGauge().getValue());
        BodyMetrics.getInstance().distanceAction.run();
    }
}

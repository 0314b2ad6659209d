/*
 * Runs the shared body-metrics height action; the constructor's screen is not kept.
 */
package unnamed;

final class RunHeightRunnable implements Runnable {
    RunHeightRunnable(GoalsForm screen) {
    }
    public final void run() {
        BodyMetrics.getInstance().heightAction.run();
    }
}

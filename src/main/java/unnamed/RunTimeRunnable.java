/*
 * Runs the shared body-metrics time action; the constructor's screen is not kept.
 */
package unnamed;

final class RunTimeRunnable implements Runnable {
    RunTimeRunnable(GoalsForm screen) {
    }
    public final void run() {
        BodyMetrics.getInstance().timeAction.run();
    }
}

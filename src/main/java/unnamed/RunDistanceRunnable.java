/*
 * Runs the shared body-metrics distance action; the constructor's screen is not kept.
 */
package unnamed;

final class RunDistanceRunnable implements Runnable {
    RunDistanceRunnable(GoalsForm screen) {
    }
    public final void run() {
        BodyMetrics.getInstance().distanceAction.run();
    }
}

/*
 * Forwards to the TripSummaryController's clear action, which is fetched when the task runs rather
 * than when it is built.
 */
package unnamed;

final class ForwardRunTask implements Runnable {
    private final TripSummaryController owner;

    ForwardRunTask(TripSummaryController owner) {
        this.owner = owner;
    }

    public final void run() {
        TripSummaryController.getClearAction(owner).run();
    }
}

/*
 * Resets the KineticScroller's drag state so that ScrollReleaseHandler measures each move against
 * this press and ScrollCancelHandler reads a fresh speed.
 */
package unnamed;

/**
 * Start of a drag on a KineticScroller: stops a running fling and records where the drag began.
 */
final class ScrollDragStartHandler implements Runnable {
    private final KineticScroller scroller;

    ScrollDragStartHandler(KineticScroller scroller) {
        this.scroller = scroller;
    }

    public final void run() {
        scroller.stopTimer();
        KineticScroller.setPressPositionOf(scroller, scroller.getCurrentPosition());
        // The start position is the scroll position, while press and last positions are pointer
        // positions.
        KineticScroller.setStartPositionOf(scroller, KineticScroller.positionOf(scroller));
        KineticScroller.setLastPositionOf(scroller, scroller.getCurrentPosition());
        long now = System.currentTimeMillis();
        KineticScroller.setPressTimeOf(scroller, now);
        KineticScroller.setLastTimeOf(scroller, now);
        // A press released without moving then never flings with an earlier drag's speed.
        KineticScroller.setVelocityOf(scroller, 0.0);
        if (KineticScroller.onStartOf(scroller) != null) {
            KineticScroller.onStartOf(scroller).run();
        }
    }
}

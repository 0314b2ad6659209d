package unnamed;

/**
 * Drag move on a KineticScroller (DragComponent runs it for every move once a drag has started):
 * the position follows the pointer and the speed of the last move is kept for the fling.
 */
final class ScrollReleaseHandler implements Runnable {
    private final KineticScroller scroller;

    ScrollReleaseHandler(KineticScroller scroller) {
        this.scroller = scroller;
    }

    public final void run() {
        if (!KineticScroller.enabledOf(scroller)) {
            return;
        }
        double current = scroller.getCurrentPosition();
        // Moving the pointer towards the start scrolls the content forward.
        scroller.setPosition(KineticScroller.startPositionOf(scroller)
                + (KineticScroller.pressPositionOf(scroller) - current) * KineticScroller.scaleOf(scroller));
        long now = System.currentTimeMillis();
        long dt = now - KineticScroller.lastTimeOf(scroller);
        if (dt > 0) {
            // position units per second
            KineticScroller.setVelocityOf(scroller, (KineticScroller.lastPositionOf(scroller) - current)
                    * KineticScroller.scaleOf(scroller) * 1000.0 / dt);
        }
        KineticScroller.setLastPositionOf(scroller, current);
        KineticScroller.setLastTimeOf(scroller, now);
        if (KineticScroller.onMoveOf(scroller) != null) {
            KineticScroller.onMoveOf(scroller).run();
        }
    }
}

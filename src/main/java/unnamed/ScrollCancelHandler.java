package unnamed;

/**
 * Pointer released after a drag on a KineticScroller: a fast enough release starts a fling,
 * otherwise the scroll stops here.
 */
final class ScrollCancelHandler implements Runnable {
    private final KineticScroller scroller;

    ScrollCancelHandler(KineticScroller scroller) {
        this.scroller = scroller;
    }

    public final void run() {
        long now = System.currentTimeMillis();
        KineticScroller.setReleaseTimeOf(scroller, now);
        double velocity = KineticScroller.velocityOf(scroller);
        // A pause before the release means the pointer was at rest.
        if (now - KineticScroller.lastTimeOf(scroller) > 100L) {
            velocity = 0.0;
        }
        if (KineticScroller.smoothOf(scroller) && !Double.isNaN(velocity)
                && Math.abs(velocity) > KineticScroller.minFlingSpeedOf(scroller)) {
            // deceleration in position units per second squared
            KineticScroller.startFling(scroller, velocity, 4.0);
        } else if (scroller.getOnStop() != null) {
            scroller.getOnStop().run();
        }
    }
}

package unnamed;

import java.util.TimerTask;

/**
 * One tick of a fling: moves the scroller by its current speed and slows it down until it stops
 * or reaches a bound.
 */
final class FlingTimerTask extends TimerTask {
    private final KineticScroller scroller;
    private final double deceleration;

    FlingTimerTask(KineticScroller scroller, double perTickDeceleration) {
        this.scroller = scroller;
        this.deceleration = perTickDeceleration;
    }

    public final void run() {
        double speed = KineticScroller.currentSpeedOf(scroller);
        double before = KineticScroller.positionOf(scroller);
        scroller.setPosition(before + speed);
        if (KineticScroller.onMoveOf(scroller) != null) {
            KineticScroller.onMoveOf(scroller).run();
        }
        double next = speed - deceleration;
        // Stops when the speed changes sign, is used up, or a bound holds the position.
        if ((next > 0.0) != (speed > 0.0) || Math.abs(next) < 1e-4
                || KineticScroller.positionOf(scroller) == before) {
            if (KineticScroller.timerOf(scroller) != null) {
                KineticScroller.timerOf(scroller).cancel();
            }
            KineticScroller.clearTimer(scroller, null);
            if (scroller.getOnStop() != null) {
                scroller.getOnStop().run();
            }
        } else {
            KineticScroller.setCurrentSpeedOf(scroller, next);
        }
    }
}

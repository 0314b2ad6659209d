/*
 * Drag-to-scroll component with momentum. It covers its target's full area, tracks a scalar
 * position clamped to optional min and max bounds, and reads the pointer along X when mode is 1
 * and along Y otherwise. Release, cancel and drag-start handlers work on its state through the
 * static accessor methods. startFling runs a periodic Timer task that receives the per-tick
 * acceleration, while currentSpeed holds the per-tick step. A new fling cancels the previous timer
 * first.
 */
package unnamed;

import java.util.Timer;

import com.syralio.componentsj2me.base.DragComponent;
import com.syralio.componentsj2me.base.LayoutComponent;

public final class KineticScroller extends DragComponent {
    private boolean enabled = true;
    private Runnable onMove;
    private Runnable onStop;
    private Runnable onStart;
    /**
     * A null bound leaves that side of the position unbounded.
     */
    private Double min = null;
    private Double max = null;
    private double position;
    private double scale = 1.0;
    private int mode = 0;
    /**
     * NaN marks a position that has not been recorded yet.
     */
    private double pressPosition = Double.NaN;
    private double startPosition = Double.NaN;
    /**
     * -1 marks a timestamp that has not been recorded yet.
     */
    private long pressTime = -1L;
    private long releaseTime = -1L;
    private long lastTime = -1L;
    private double pendingVelocity = Double.NaN;
    private double lastPosition = Double.NaN;
    private KineticScroller self;
    private Timer timer;
    /**
     * Velocities are per second: startFling multiplies them by tickPeriod / 1000 to get the step
     * per tick. maxFlingSpeed caps their magnitude there, and minFlingSpeed is read through
     * minFlingSpeedOf.
     */
    private double minFlingSpeed = 2.0;
    private double maxFlingSpeed = 5.0;
    private double stopThreshold = 0.1;
    /**
     * Fling timer period in milliseconds, used both as the Timer delay and period and in the
     * per-tick conversions.
     */
    private int tickPeriod = 15;
    private boolean smooth = true;
    private double currentSpeed = 0.0;

    public KineticScroller(LayoutComponent target) {
        // self refers to this instance; handlers reach it through selfOf.
        this.self = this;
        // The target must be an ItemContainer, or this cast throws ClassCastException.
        this.setNavigator((ItemContainer)target);
        this.setLayoutType(target.getLayoutType());
        // Fractions 0, 0, 1, 1 make the scroller cover the whole area of its layout parent.
        this.setFractionX(0.0).setFractionY(0.0).setFractionWidth(1.0).setFractionHeight(1.0);
        this.self.setOnRelease(new ScrollReleaseHandler(this));
        this.self.setOnCancel(new ScrollCancelHandler(this));
        this.self.setOnDragStart(new ScrollDragStartHandler(this));
    }
    public final void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final Double getMin() {
        return min;
    }
    /**
     * Returns 0 when no max is set, whereas getMax returns null in that case.
     */
    public final double getMaxValue() {
        if(max != null) {
            return max.doubleValue();
        }
        return 0;
    }
    public final void setMin(Double min) {
        this.min = min;
    }
    public final Double getMax() {
        return max;
    }

    public final void setMax(Double max) {
        this.max = max;
    }

    public final double getPosition() {
        return this.position;
    }

    /**
     * Example: with min 0 and max 100, setting 120 stores 100 and setting -5 stores 0.
     * setPositionOf writes without clamping.
     */
    public final void setPosition(double position) {
        this.position = position;
        if (min != null && this.position < min.doubleValue()) {
            this.position = min.doubleValue();
        }
        if (max != null && this.position > max.doubleValue()) {
            this.position = max.doubleValue();
        }
    }

    /**
     * Stores the scale factor that handlers read through scaleOf.
     */
    public final void setStep(double val) {
        this.scale = val;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }
    public final void setOnMove(Runnable onMove) {
        this.onMove = onMove;
    }
    public final Runnable getOnStart() {
        return onStart;
    }

    public final void setOnStart(Runnable onStart) {
        this.onStart = onStart;
    }

    public final Runnable getOnStop() {
        return onStop;
    }

    public final void setOnStop(Runnable onStop) {
        this.onStop = onStop;
    }

    /**
     * Mode 1 reads the horizontal drag coordinate; every other mode reads the vertical one.
     */
    public final double getCurrentPosition() {
        if (mode == 1) {
            return getCurrentX();
        } else {
            return getCurrentY();
        }
    }

    /**
     * These static accessors let the handler and timer classes read and write private state; each
     * setter returns the value it wrote.
     */
    static boolean enabledOf(KineticScroller scroller) {
        return scroller.enabled;
    }

    static KineticScroller selfOf(KineticScroller scroller) {
        return scroller.self;
    }

    static int modeOf(KineticScroller scroller) {
        return scroller.mode;
    }

    static double pressPositionOf(KineticScroller scroller) {
        return scroller.pressPosition;
    }

    static double startPositionOf(KineticScroller scroller) {
        return scroller.startPosition;
    }

    static double positionOf(KineticScroller scroller) {
        return scroller.position;
    }

    static double scaleOf(KineticScroller scroller) {
        return scroller.scale;
    }

    static Double minOf(KineticScroller scroller) {
        return scroller.min;
    }

    static Double maxOf(KineticScroller scroller) {
        return scroller.max;
    }

    static double setPositionOf(KineticScroller scroller, double pos) {
        scroller.position = pos;
        return pos;
    }

    static Runnable onMoveOf(KineticScroller scroller) {
        return scroller.onMove;
    }

    static double setPressPositionOf(KineticScroller scroller, double pos) {
        scroller.pressPosition = pos;
        return pos;
    }

    static double setStartPositionOf(KineticScroller scroller, double pos) {
        scroller.startPosition = pos;
        return pos;
    }

    static long releaseTimeOf(KineticScroller scroller) {
        return scroller.releaseTime;
    }

    static long setPressTimeOf(KineticScroller scroller, long time) {
        scroller.pressTime = time;
        return time;
    }

    static double setVelocityOf(KineticScroller scroller, double vel) {
        scroller.pendingVelocity = vel;
        return vel;
    }

    static double lastPositionOf(KineticScroller scroller) {
        return scroller.lastPosition;
    }

    static double setLastPositionOf(KineticScroller scroller, double pos) {
        scroller.lastPosition = pos;
        return pos;
    }

    static long setReleaseTimeOf(KineticScroller scroller, long time) {
        scroller.releaseTime = time;
        return time;
    }

    static long setLastTimeOf(KineticScroller scroller, long time) {
        scroller.lastTime = time;
        return time;
    }

    static double velocityOf(KineticScroller scroller) {
        return scroller.pendingVelocity;
    }

    static long pressTimeOf(KineticScroller scroller) {
        return scroller.pressTime;
    }

    static boolean smoothOf(KineticScroller scroller) {
        return scroller.smooth;
    }

    static double stopThresholdOf(KineticScroller scroller) {
        return scroller.stopThreshold;
    }

    static long lastTimeOf(KineticScroller scroller) {
        return scroller.lastTime;
    }

    static double minFlingSpeedOf(KineticScroller scroller) {
        return scroller.minFlingSpeed;
    }

    /**
     * Example: velocity 8 with maxFlingSpeed 5 and tickPeriod 15 is capped to 5, giving
     * currentSpeed 5 * 15 / 1000 = 0.075 per tick. Acceleration 200 becomes 200 * 15 * 15 / 1e6 =
     * 0.045 per tick, with the sign of the velocity. A velocity below stopThreshold only cancels
     * the old timer.
     */
    static void startFling(KineticScroller scroller, double velocity, double acceleration) {
        double absAccel;
        double rate = acceleration;
        double v = velocity;
        KineticScroller target = scroller;
        if (target.timer != null) {
            target.timer.cancel();
            target.timer = null;
        }

        if (Math.abs(v) < target.stopThreshold) {
            // too slow to fling
        } else {
            if (Math.abs(v) > target.maxFlingSpeed) {
                // Keeps the sign of v while capping its magnitude. v is nonzero here because |v|
                // >= stopThreshold, so the division is defined.
                v = Math.abs(v) / v * target.maxFlingSpeed;
            }
            // Converts per-second-squared acceleration to per-tick-squared: (tick / 1000)^2 equals
            // tick^2 / 1e6.
            absAccel = Math.abs(v) / v * rate * target.tickPeriod * target.tickPeriod / 1E06;
            target.timer = new Timer();
            target.currentSpeed = v * target.tickPeriod / 1000.0;
            // First run after one tick, then once every tick.
            target.timer.schedule(new FlingTimerTask(target, absAccel), target.tickPeriod, target.tickPeriod);
        }
    }

    static double currentSpeedOf(KineticScroller scroller) {
        return scroller.currentSpeed;
    }

    static Timer timerOf(KineticScroller scroller) {
        return scroller.timer;
    }

    /**
     * Drops the reference without cancelling the timer; the value argument is not read and null is
     * returned.
     */
    static Timer clearTimer(KineticScroller scroller, Timer value) {
        scroller.timer = null;
        return null;
    }

    static Runnable onStartOf(KineticScroller scroller) {
        return scroller.onStart;
    }

    static double setCurrentSpeedOf(KineticScroller scroller, double speed) {
        scroller.currentSpeed = speed;
        return speed;
    }
}

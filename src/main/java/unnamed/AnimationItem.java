/*
 * Holds the position, size, maximum value, value calculator and target LayoutComponent of one
 * animation. It also holds a timestamp and a finished flag that callers update through
 * setTimeStamp and markFinished. The public constructor passes to the private one with no
 * callback. All fields except timeStamp and finished stay fixed after construction.
 */
package unnamed;

import com.syralio.componentsj2me.base.LayoutComponent;

public final class AnimationItem {

    /**
     * Starts at 0 and changes only through setTimeStamp; this class never reads it itself.
     */
    private long timeStamp;
    private double maxValue;
    private double xPosition;
    private double yPosition;
    private double width;
    private double height;
    private ValueCalculator series;
    private Runnable callback;
    private LayoutComponent screen;
    /**
     * False until a caller passes true to markFinished, and it can be set back to false the same
     * way.
     */
    private boolean finished;

    private AnimationItem(double xPosition, double yPosition, double width, double height, double maxValue, ValueCalculator series, Runnable callback, LayoutComponent screen) {
        this.xPosition = xPosition;
        this.width = width;
        this.yPosition = yPosition;
        this.height = height;
        this.maxValue = maxValue;
        this.series = series;
        this.callback = null;
        this.screen = screen;
    }

    public AnimationItem(double x, double y, double width, double height, double maxValue, LayoutComponent screen, ValueCalculator series) {
        this(x, y, width, height, maxValue, series, (Runnable) null, screen);
    }

    public final long getTimeStamp() {
        return this.timeStamp;
    }

    public final double getMaxValue() {
        return this.maxValue;
    }

    public final double getXPosition() {
        return this.xPosition;
    }

    public final double getYPosition() {
        return this.yPosition;
    }

    public final double getWidth() {
        return this.width;
    }

    public final double getHeight() {
        return this.height;
    }

    public final ValueCalculator getSeries() {
        return this.series;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final void markFinished(boolean finished) {
        this.finished = finished;
    }

    public final void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public final LayoutComponent getScreen() {
        return this.screen;
    }

    /**
     * Does nothing when callback is null.
     */
    public final void runCallback() {
        if (this.callback != null) {
            this.callback.run();
        }

    }
}

/*
 * A layout component that paints one elliptical arc, a pie segment, inside the rectangle it is
 * given at paint time. The fill is drawn first and the outline second, so the outline sits on top.
 * Position and size are fractions of the parent. Each setter returns this so calls can be chained,
 * and setting a fill or outline colour also turns that layer on.
 */
package unnamed;

import com.syralio.componentsj2me.base.LayoutComponent;
import javax.microedition.lcdui.Graphics;

public final class PieSlice extends LayoutComponent {
    private boolean filled;
    private int fillColor;
    private boolean outlined;
    private int outlineColor;
    private int startAngle;
    private int sweepAngle;

    public PieSlice() {
        // Fractions 0, 0, 1, 1 make the slice cover the whole parent area.
        this(0.0D, 0.0D, 1.0D, 1.0D);
    }

    public PieSlice(double x, double y, double width, double height) {
        this.filled = true;
        this.fillColor = 2321294;
        this.outlined = false;
        this.outlineColor = 0;
        this.startAngle = 0;
        // A sweep of 360 draws a full ellipse until setSweep narrows it.
        this.sweepAngle = 360;
        this.setFractionX(x);
        this.setFractionY(y);
        this.setFractionWidth(width);
        this.setFractionHeight(height);
    }

    /**
     * Nothing is cached at layout time; paintContent takes all its geometry from its own
     * arguments.
     */
    public final void onLayout(int x, int y, int width, int height, boolean highlighted) {
    }

    public final void paintContent(Graphics g, int x, int y, int width, int height, boolean highlighted) {
        if (this.filled) {
            g.setColor(this.fillColor);
            // MIDP measures angles in degrees, with 0 at three o'clock and positive values running
            // counterclockwise.
            g.fillArc(x, y, width, height, this.startAngle, this.sweepAngle);
        }

        if (this.outlined) {
            g.setColor(this.outlineColor);
            g.drawArc(x, y, width, height, this.startAngle, this.sweepAngle);
        }

    }

    public final PieSlice setFillColor(int fillColor) {
        this.fillColor = fillColor;
        this.filled = true;
        return this;
    }

    public final PieSlice setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
        // Only an outline colour turns the outline on, because the constructor leaves it off.
        this.outlined = true;
        return this;
    }

    public final PieSlice setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        return this;
    }

    public final PieSlice setSweep(int sweepAngle) {
        this.sweepAngle = sweepAngle;
        return this;
    }

    public final PieSlice setFilled() {
        this.filled = true;
        return this;
    }
}

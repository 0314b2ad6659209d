package unnamed;

import com.syralio.componentsj2me.base.Component;
import javax.microedition.lcdui.Graphics;

/**
 * Arc shape drawn with MIDP Graphics arcs in degrees. The default sweep of 360 fills the whole
 * ellipse inside the box.
 */
public final class PieSlice extends Component {
    private boolean filled;
    private int fillColor;
    private boolean outlined;
    private int outlineColor;
    private int startAngle;
    private int sweepAngle;

    public PieSlice() {
        this(0.0D, 0.0D, 1.0D, 1.0D);
    }

    public PieSlice(double x, double y, double width, double height) {
        this.filled = true;
        this.fillColor = 2321294;
        this.outlined = false;
        this.outlineColor = 0;
        this.startAngle = 0;
        this.sweepAngle = 360;
        this.setX(x);
        this.setY(y);
        this.setWidth(width);
        this.setHeight(height);
    }

    /**
     * Draws nothing; all drawing happens in the Graphics overload.
     */
    public final void paint(int x, int y, int width, int height, boolean highlighted) {
    }

    public final void paint(Graphics g, int x, int y, int width, int height, boolean highlighted) {
        if (this.filled) {
            g.setColor(this.fillColor);
            // Per MIDP, the arc starts at 0 degrees (three o'clock) and positive sweeps run
            // counter-clockwise.
            g.fillArc(x, y, width, height, 0, this.sweepAngle);
        }

        if (this.outlined) {
            g.setColor(this.outlineColor);
            g.drawArc(x, y, width, height, 0, this.sweepAngle);
        }

    }

    /**
     * Setting a colour also switches its layer on. The outline stays off until setOutlineColor is
     * called.
     */
    public final PieSlice setFillColor(int fillColor) {
        this.fillColor = fillColor;
        this.filled = true;
        return this;
    }

    public final PieSlice setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
        this.outlined = true;
        return this;
    }
}

/*
 * Draws one straight line inside the area a layout gives it, placing both end points by fractions
 * of that area's width and height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LineShape extends com.syralio.componentsj2me.base.LayoutComponent {
    private double fracLeft;
    private double fracTop;
    private double fracRight;
    private double fracBottom;
    private int color = 16777215;
    private int lineStyle = 0;

    public LineShape() {
        this(0.0, 0.0, 1.0, 1.0);
    }

    public LineShape(double left, double top, double right, double bottom) {
        setFractionX(0.0);
        setFractionY(top);
        setFractionWidth(right);
        setFractionHeight(bottom);
    }

    /**
     * Fractions are stored as given with no range check, so values outside 0 to 1 put an end point
     * outside the area; returns this for chaining.
     */
    public final LineShape setBounds(double left, double top, double right, double bottom) {
        fracLeft = left;
        fracTop = top;
        fracRight = right;
        fracBottom = bottom;
        return this;
    }

    public final LineShape resetBounds() {
        return setBounds(0.0, 0.0, 1.0, 1.0);
    }

    public final void paintContent(Graphics g, int x, int y, int width, int height, boolean firstObject) {
    // Example: x 10, width 200 and fracLeft 0.25 give left 10 + 50 = 60; the cast truncates toward
    // zero.
    int left = x + (int)(fracLeft * width);
    int top = y + (int)(fracTop * height);
    int right = x + (int)(fracRight * width);
    int bottom = y + (int)(fracBottom * height);
    // Stroke style 0 is Graphics.SOLID, so the line is always drawn solid.
    g.setStrokeStyle(0);
    g.setColor(color);
    g.drawLine(left, top, right, bottom);
    }

    /**
     * Nothing to precompute, since the end points are derived from the current area on every
     * paint.
     */
    public final void onLayout(int x, int y, int width, int height, boolean firstObject) {

    }

    public final LineShape setColor(int color) {
        this.color = color;
        return this;
    }
}

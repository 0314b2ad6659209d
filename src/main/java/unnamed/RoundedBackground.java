/*
 * Component that paints a solid fill, an outline, or both over the bounds it is given, rounded
 * when the corner ratio is above zero. By default the fill is on, the border is off and the ratio
 * is 0. Setting a fill or border color also switches that part on, while noFill and noBorder
 * switch it off. The setters return this so calls can be chained.
 */
package unnamed;

import com.syralio.componentsj2me.base.Component;
import javax.microedition.lcdui.Graphics;

public final class RoundedBackground
extends Component {

    private boolean filled = true;
    private int fillColor = 0x00236B8E;
    private boolean bordered = false;
    private int borderColor = 0x00000000;
    private double cornerRatio = 0.0;

    public RoundedBackground() {
        this(0.0, 0.0, 1.0, 1.0);
    }

    public RoundedBackground(double x, double y, double width, double height) {
        setX(x);
        setY(y);
        setWidth(width);
        setHeight(height);
    }

    public void paint(Graphics g, int x, int y, int width, int height, boolean focused) {
        // The arc size scales with the longer side: 100 by 40 at ratio 0.2 gives r = 20 for both
        // arc width and height. A ratio of 0 or below draws plain rectangles.
        int r = (int)(Math.max(width, height) * cornerRatio);
        if (filled) {
            g.setColor(fillColor);
            if (cornerRatio > 0.0) {
                g.fillRoundRect(x, y, width, height, r, r);
            } else {
                g.fillRect(x, y, width, height);
            }
        }

        // The border is drawn after the fill, so it paints over the fill's edge.
        if (bordered) {
            g.setColor(borderColor);
            if (cornerRatio > 0.0) {
                g.drawRoundRect(x, y, width, height, r, r);
            } else {
                g.drawRect(x, y, width, height);
            }

        }
    }

    /**
     * paint uses the bounds passed to it directly, so there is nothing to lay out.
     */
    public void layout(int x, int y, int width, int height, boolean focused) {
    }

    public final RoundedBackground noFill() {
        filled = false;
        return this;
    }

    public final RoundedBackground noBorder() {
        bordered = false;
        return this;
    }

    public final RoundedBackground setFillColor(int color) {
        fillColor = color;
        filled = true;
        return this;
    }

    public final int getFillColor() {
        return fillColor;
    }

    public final RoundedBackground setBorderColor(int color) {
        borderColor = color;
        bordered = true;
        return this;
    }

    public final RoundedBackground setCornerRatio(double ratio) {
        cornerRatio = ratio;
        return this;
    }
}

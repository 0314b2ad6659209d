/*
 * Keeps a list of [latitude, longitude] pairs and redraws them as a thickened polyline on every
 * paint. clearPoints swaps in a fresh list, addPoint appends to it, and setColor picks the stroke
 * colour, which is 0 until set.
 */
package unnamed;

import com.syralio.componentsj2me.base.LayoutComponent;

import javax.microedition.lcdui.Graphics;

/**
 * Full-size overlay that draws a polyline through [latitude, longitude] pairs. Each point is
 * mapped by the MapCanvas navigator to a fraction of the drawn area.
 */
public final class PathLayer
extends LayoutComponent
{
    private ObjectList points;
    private int color;
    private int lineWidth = 2;

    private PathLayer(byte b)
    {
        this.setFractionX(0.0).setFractionY(0.0).setFractionWidth(1.0).setFractionHeight(1.0);
        this.points = new ObjectList();
    }

    public final void clearPoints()
    {
        this.points = new ObjectList();
    }

    public final void addPoint(double[] point)
    {
        this.points.add(point);
    }

    @Override
    public final void paintContent(Graphics graphics, int x, int y, int width, int height, boolean dragged)
    {
        // The first point overwrites these values before any line is drawn, so the first point
        // only starts the path.
        int x2 = -10;
        int y2 = -10;
        // The cast requires the navigator to be a MapCanvas; any other host throws
        // ClassCastException while painting.
        MapCanvas map = (MapCanvas)this.getNavigator();
        graphics.setColor(this.color);
        // Centres the thick stroke: with lineWidth 2, posMiddle is 1, and the nested loops draw
        // four extra lines offset by -1 and 0 on each axis.
        int posMiddle = this.lineWidth / 2;
        int i = 0;
        while (i < this.points.count())
        {
            double[] points = (double[])this.points.get(i);
            int currY = y + (int)(map.latToY(points[0]) * (double)height);
            int currX = x + (int)(map.lonToX(points[1]) * (double)width);
            if (i == 0)
            {
                x2 = currX;
                y2 = currY;
            }
            // A point within 2 pixels of the last drawn point on both axes is skipped and the
            // anchor stays put, so several small moves can add up before a segment appears.
            if (Math.abs(currY - y2) > 2 || Math.abs(currX - x2) > 2)
            {
                graphics.drawLine(x2, y2, currX, currY);
                int stepX = 0;
                while (stepX < this.lineWidth)
                {
                    int stepY = 0;
                    while (stepY < this.lineWidth)
                    {
                        graphics.drawLine(x2 - posMiddle + stepY, y2 - posMiddle + stepX, currX - posMiddle + stepY, currY - posMiddle + stepX);
                        ++stepY;
                    }
                    ++stepX;
                }
                x2 = currX;
                y2 = currY;
            }
            ++i;
        }
    }

    public final void setColor(int color)
    {
        this.color = color;
    }

    public final void resetLineWidth(int lineWidth)
    {
        this.lineWidth = 2;
    }

    @Override
    public final void onLayout(int expectedWidth, int expectedHeight, int panelWidth, int panelHeight, boolean clicked)
    {
    }

    public PathLayer()
    {
        this((byte) 0);
    }
}

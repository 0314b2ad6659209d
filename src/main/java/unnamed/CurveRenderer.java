/*
 * Draws a sequence of points in one colour, either as straight segments or, for MODE_CLOSED, as a
 * smooth curve between each pair of neighbours. Mode values are set in the static block, and only
 * MODE_CLOSED is compared.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CurveRenderer
{
    private static int MODE_NONE;
    private static int MODE_SOLID;
    private static int MODE_DASHED;
    public static int MODE_CLOSED;
    
    /**
     * Cubic Bézier in Bernstein form: t of 0 gives p0 and t of 1 gives p3.
     */
    private static float bezierPoint(final float t, final int p0, final int p1, final int p2, final int p3) {
        return p0 * (1.0f - t) * (1.0f - t) * (1.0f - t) + p1 * 3 * t * (1.0f - t) * (1.0f - t) + p2 * 3 * t * t * (1.0f - t) + p3 * t * t * t;
    }
    
    /**
     * Control points sit 4/9 of the horizontal distance in from each end and share the end
     * heights, so the curve leaves and arrives level. With x0 0 and x3 90 the control x values are
     * 40 and 50. Sixteen steps of 1/16 are sampled.
     */
    private static void drawCurve(final Graphics g, final int x0, final int y0, final int x3, final int y3, final int trueY) {
        float delta = 0.0625f;
        int oldX = (int)bezierPoint(0.0f, x0, x0 + (x3 - x0 << 2) / 9, x3 - (x3 - x0 << 2) / 9, x3);
        int oldY = (int)bezierPoint(0.0f, y0, y0, y3, y3);
        int x;
        int y;
        do {
            x = (int)bezierPoint(delta, x0, x0 + (x3 - x0 << 2) / 9, x3 - (x3 - x0 << 2) / 9, x3);
            y = (int)bezierPoint(delta, y0, y0, y3, y3);
            delta += 0.0625f;
            // only segments that stay above the limit line are drawn
            if (oldY <= trueY && y <= trueY) {
                g.drawLine(oldX, oldY, x, y);
            }
            oldX = x;
            oldY = y;
        } while (delta <= 1.0f);
    }
    
    public static void drawPolyline(final int[][] points, final int color, final Graphics g, int mode, final boolean dashed) {
        // Between the ends y moves only one way, so each sampled segment meets the larger of the
        // two limits and the two passes together draw the whole curve.
        if (mode == CurveRenderer.MODE_CLOSED) {
            g.setColor(color);
            for (int i = 1; i < points.length; ++i) {
                final int x = points[i][0];
                final int y = points[i][1];
                final int oldX = points[i - 1][0];
                final int oldY = points[i - 1][1];
                drawCurve(g, oldX, oldY, x, y, y);
                drawCurve(g, oldX, oldY, x, y, oldY);
            }
        }
        else {
            final int openPath = 1;
            final int w = points.length;
            g.setColor(color);
            // Fewer than two points draws nothing.
            for (int j = 1; j < w; ++j) {
                g.drawLine(points[j - 1][0], points[j - 1][1], points[j][0], points[j][1]);
            }
            if (openPath == 0) {
                g.drawLine(points[w - 1][0], points[w - 1][1], points[0][0], points[0][1]);
            }
        }
    }
    
    static {
        CurveRenderer.MODE_NONE = 0;
        CurveRenderer.MODE_SOLID = 1;
        CurveRenderer.MODE_DASHED = 2;
        CurveRenderer.MODE_CLOSED = 3;
    }
}

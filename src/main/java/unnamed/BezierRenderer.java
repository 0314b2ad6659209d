/*
 * Draws a smooth line through a list of points by joining each pair of neighbouring points with a
 * cubic Bezier segment. Each segment is sampled at steps of 1/16 in t and drawn as short straight
 * lines. drawCurve sets the colour once and draws every pair twice, each time with a different
 * vertical clip limit. The vertical flag chooses which axis gets the eased inner control points;
 * the other axis keeps its end values as control points.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BezierRenderer {

    // cubic Bezier value at t for the control values p0..p3
    private static float bezierPoint(float t, int p0, int p1, int p2, int p3) {
        // Expanded Bernstein form (1-t)^3*p0 + 3t(1-t)^2*p1 + 3t^2(1-t)*p2 + t^3*p3, so t=0
        // returns exactly p0 and t=1 returns exactly p3.
        return (float) ((float) p0 * (1.0F - t) * (1.0F - t) * (1.0F - t) + (float) p1 * 3.0F * t * (1.0F - t) * (1.0F - t) + (float) p2 * 3.0F * t * t * (1.0F - t) + (float) p3 * t * t * t);
    }

    private static void drawBezierCurve(Graphics graphics, int x1, int y1, int x2, int y2, int maxY, boolean vertical) {
        float t = 0.0625F;
        // At t=0 only p0 counts, so the start is always (x1, y1). The inner control points sit 4/9
        // of the span in from each end: x1=0, x2=90 gives controls 40 and 50.
        int x = (int) bezierPoint(0.0F, x1, x1 + ((x2 - x1) << 2) / 9, x2 - ((x2 - x1) << 2) / 9, x2);
        int y = (int) bezierPoint(0.0F, y1, y1, y2, y2);

        do {
            int prevX = x;
            int prevY = y;
            if (vertical) {
                x = (int) bezierPoint(t, x1, x1, x2, x2);
                y = (int) bezierPoint(t, y1, y1 + ((y2 - y1) << 2) / 9, y2 - ((y2 - y1) << 2) / 9, y2);
            } else {
                x = (int) bezierPoint(t, x1, x1 + ((x2 - x1) << 2) / 9, x2 - ((x2 - x1) << 2) / 9, x2);
                y = (int) bezierPoint(t, y1, y1, y2, y2);
            }

            // 0.0625 is exact in binary, so t reaches exactly 1.0 and the end point (x2, y2) is
            // computed before the loop stops, giving 16 line pieces per pair.
            t = (float) ((double) t + 0.0625D);
            // A piece is drawn only when neither end's y exceeds maxY. drawCurve passes y2 and
            // then y1, so a piece within either limit is drawn at least once.
            if (prevY <= maxY && y <= maxY) {
                graphics.drawLine(prevX, prevY, x, y);
            }
        } while (t <= 1.0F);

    }

    public static void drawCurve(int[][] points, int color, Graphics graphics, boolean vertical) {
        graphics.setColor(color);
        for (int i = 1; i < points.length; ++i) {
            int x2 = points[i][0];
            int y2 = points[i][1];
            int x1 = points[i - 1][0];
            int y1 = points[i - 1][1];
            drawBezierCurve(graphics, x1, y1, x2, y2, y2, vertical);
            drawBezierCurve(graphics, x1, y1, x2, y2, y1, vertical);
        }

    }
}

/*
 * Draws a track as a line figure in an off-screen image of the given size. getImage loads the
 * points, finds the minimum negated latitude and minimum longitude, and then computeScale picks
 * the largest scale at which every point, measured from those minima, fits the unit square. Each
 * pair of consecutive points is then drawn as one segment, centred in the square and stretched to
 * the pixel size. The precision field keeps its lowered value between calls, so a later render
 * starts from the exponent the previous track needed.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RouteThumbnailRenderer implements ImageSource {
    private int width;
    private int height;
    private Track route;
    private double minX;
    private double minY;
    private double maxX;
    private double maxY;
    /**
     * Exponent of sqrt(2) used for the scale; computeScale only ever decreases it.
     */
    private int precision;
    private int color;
    private double scale;

    public RouteThumbnailRenderer(final Track aTrack, final int aWidth, final int aHeight, final int aColor) {
        this.precision = 18;
        this.color = 16777215;
        this.scale = 0.0;
        this.route = aTrack;
        this.width = aWidth;
        this.height = aHeight;
        this.color = aColor;
    }

    public final Image getImage() {
        this.route.loadPoints();
        this.minX = Double.POSITIVE_INFINITY;
        this.minY = Double.POSITIVE_INFINITY;
        // latitude is negated so that north points up
        for (int i = 0; i < this.route.getPointCount(); ++i) {
            final TrackPoint pt = this.route.getPoint(i);
            this.minX = Math.min(this.minX, 0.0 - pt.getLatitude());
            this.minY = Math.min(this.minY, pt.getLongitude());
        }
        // minX and minY must be set before this call, because computeScale measures every point
        // from them.
        this.computeScale();
        final OffscreenBuffer buffer = new OffscreenBuffer(this.width, this.height, this.color);
        final Graphics g = buffer.getGraphics();
        final int w = this.width;
        final int h = this.height;
        final int f = w;
        if (this.route.getPointCount() > 1) {
            g.setColor(this.color);
            // Centres the drawing: if the farthest scaled latitude offset is 0.6, the figure
            // starts at (1 - 0.6)/2 = 0.2 and ends at 0.8.
            final double minLatitude = (1.0 - this.maxX) / 2.0;
            final double minLongitude = (1.0 - this.maxY) / 2.0;
            for (int j = 1; j < this.route.getPointCount(); ++j) {
                g.setColor(16777215);
                final double lat1 = this.route.getPoint(j - 1).getLatitude();
                final double lon1 = this.route.getPoint(j - 1).getLongitude();
                final double lat2 = this.route.getPoint(j).getLatitude();
                final double lon2 = this.route.getPoint(j).getLongitude();
                final double dx1 = minLatitude + (0.0 - lat1 - this.minX) * this.scale;
                final double dy1 = minLongitude + (lon1 - this.minY) * this.scale;
                final double dx2 = minLatitude + (0.0 - lat2 - this.minX) * this.scale;
                final double dy2 = minLongitude + (lon2 - this.minY) * this.scale;
                // The longitude offset becomes the x pixel (times width) and the latitude offset
                // becomes the y pixel (times height); e.g. dy 0.5 at width 100 gives x 50.
                g.drawLine((int)(dy1 * f), (int)(dx1 * h), (int)(dy2 * f), (int)(dx2 * h));
            }
        }
        return buffer.getTinted();
    }

    // lowers the precision step by step until every point fits into the unit square
    private void computeScale() {
        // Taking powInt as an integer power, precision 18 gives scale 512, so a 0.005-degree span
        // maps to 2.56 and fails; 16 gives 256 (1.28, fails); 15 gives about 181 (0.905, fits).
        while (true) {
            this.maxX = Double.NEGATIVE_INFINITY;
            this.maxY = Double.NEGATIVE_INFINITY;
            final int count = this.route.getPointCount();
            this.scale = MathUtil.powInt(Math.sqrt(2.0), this.precision);
            boolean fitsOnMap = true;
            for (int i = 0; i < count; ++i) {
                final TrackPoint pt = this.route.getPoint(i);
                final double dx = (0.0 - pt.getLatitude() - this.minX) * this.scale;
                final double dy = (pt.getLongitude() - this.minY) * this.scale;
                // Because minX and minY are the minima of the same values, offsets are never
                // negative, so in practice a point fails only by exceeding 1; with no points the
                // loop passes at once.
                if (dx > 1.0 || dy > 1.0 || dx < 0.0 || dy < 0.0) {
                    fitsOnMap = false;
                    break;
                }
                this.maxX = Math.max(this.maxX, dx);
                this.maxY = Math.max(this.maxY, dy);
            }
            if (fitsOnMap) {
                break;
            }
            --this.precision;
        }
    }
}

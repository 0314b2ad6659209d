/*
 * Tests MapCanvas's Web Mercator projection, tile placement, zoom limits, clip handling, route
 * fitting, and drag with fling, painting into off-screen 240 by 240 images. Tiles come from a
 * RecordSource that keeps every Tile it creates, so a test can see which tile coordinates the map
 * asked for. Positions come back from lonToX and latToY as fractions of the view, multiplied by
 * 240 to get pixels.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The map widget of the live map, the route map and the track view. */
class MapCanvasTest {

    @BeforeAll
    static void device() throws Exception {
        Emulator.start();
    }

    /** Textbook Web Mercator, in pixels of the world at zoom z. */
    private static double px(double lon, int z) {
        // The world is 256 px times 2^z wide. At zoom 10, longitude 2.3522 gives 182.3522/360 ×
        // 262144 ≈ 132785 px, inside tile 518 (132608 to 132864), about 177 px from its left edge.
        return (lon + 180.0) / 360.0 * 256 * (1 << z);
    }

    private static double py(double lat, int z) {
        double r = Math.toRadians(lat);
        // Uses ln(tan φ + sec φ). For latitude 48.8566 at zoom 10 this is about 90193 px down,
        // inside tile 352 (90112 to 90368), about 81 px from its top.
        return (1.0 - Math.log(Math.tan(r) + 1.0 / Math.cos(r)) / Math.PI) / 2.0 * 256 * (1 << z);
    }

    /** A tile layer that remembers which tile it was asked for and shows nothing. */
    static final class Tile extends RatioComponent {
        /**
         * The x, y and zoom the map passed to layout; null until the tile is laid out.
         */
        int[] xyz;

        public void layout(int x, int y, int zoom) {
            xyz = new int[] {x, y, zoom};
        }

        protected Image loadImage(int width, int height) {
            return null;
        }
    }

    static final class Tiles implements RecordSource {
        /**
         * Every tile the map created, in creation order, so tests can count and inspect them.
         */
        final Vector made = new Vector();

        public int getRecordType() {
            return 0;
        }

        public RatioComponent createRecord() {
            Tile tile = new Tile();
            made.addElement(tile);
            return tile;
        }
    }

    private static Image paint(MapCanvas map, int w, int h) {
        Image screen = Image.createImage(w, h);
        Graphics g = screen.getGraphics();
        g.setColor(0xFFFFFF);
        // The white fill is the background that the route test expects away from the drawing.
        g.fillRect(0, 0, w, h);
        map.layoutAndPaint(g, 0, 0, w, h, false);
        return screen;
    }

    /**
     * Searches the 5 by 5 block around x, y and returns want if any pixel there matches. Otherwise
     * it returns the last pixel read, at x+2, y+2, so a failed assertion shows a real colour. This
     * lets a drawing a pixel or two off the int-cast position still match.
     */
    private static int rgbNear(Image img, int x, int y, int want) {
        int[] px = new int[1];
        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = -2; dy <= 2; dy++) {
                img.getRGB(px, 0, 1, x + dx, y + dy, 1, 1);
                // Alpha is masked off so only the RGB part is compared.
                if ((px[0] & 0xFFFFFF) == want) {
                    return want;
                }
            }
        }
        return px[0] & 0xFFFFFF;
    }

    @Test
    void aKnownPlaceLandsOnItsTileAndPixel() {
        MapCanvas map = new MapCanvas();
        Tiles tiles = new Tiles();
        map.setRecordSource(tiles);
        map.setZoom(10);
        map.setCenter(48.8566, 2.3522); // Paris; auto-centre is on
        paint(map, 240, 240);

        // the tile under the centre pixel is 10/518/352, placed so that Paris is at its own pixel in it
        Tile under = null;
        for (int i = 0; i < tiles.made.size(); i++) {
            Tile t = (Tile) tiles.made.elementAt(i);
            double left = t.getFractionX() * 240;
            double top = t.getFractionY() * 240;
            // Keeps the 256 px tile whose box holds the centre pixel 120,120. For Paris that
            // tile's left edge sits near 120 − 177 = −57.
            if (left <= 120 && 120 < left + 256 && top <= 120 && 120 < top + 256) {
                under = t;
            }
        }
        assertNotNull(under);
        assertArrayEquals(new int[] {518, 352, 10}, under.xyz);
        // The centre pixel minus the tile's left edge must equal Paris's pixel offset inside the
        // tile, about 177, to within one pixel.
        assertEquals(px(2.3522, 10) - 518 * 256, 120 - under.getFractionX() * 240, 1.0);
        assertEquals(py(48.8566, 10) - 352 * 256, 120 - under.getFractionY() * 240, 1.0);
        // Tile 518/352 spans about x −57..199 and y 39..295 in the view. The 240 px view also
        // needs the column to its right and the row above it, so 2 by 2.
        assertEquals(4, tiles.made.size(), "a 240 px view over a tile corner needs 2x2 tiles");

        // another place lands at its pixel distance from the centre
        assertEquals(120 + px(-0.1278, 10) - px(2.3522, 10), map.lonToX(-0.1278) * 240, 1.0);
        // A point's fraction times 240 is 120 plus its world-pixel offset from the centre. Here
        // that offset is far larger than the view, which shows the projection is not clipped to
        // it.
        assertEquals(120 + py(51.5074, 10) - py(48.8566, 10), map.latToY(51.5074) * 240, 1.0);
    }

    @Test
    void aPartialRepaintInsideTheMapKeepsItsClip() {
        MapCanvas map = new MapCanvas();
        Image screen = Image.createImage(240, 240);
        Graphics g = screen.getGraphics();
        g.setClip(50, 60, 100, 80);
        map.layoutAndPaint(g, 0, 0, 240, 240, false);
        // The map may set its own clip while painting. The caller's partial clip must be the same
        // afterwards.
        assertArrayEquals(new int[] {50, 60, 100, 80},
                new int[] {g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight()});
    }

    @Test
    void zoomStopsAtItsLimits() {
        MapCanvas map = new MapCanvas();
        map.setZoom(40);
        // setZoom clamps into 1..18. At each bound the zoom keys still report the key as handled
        // but leave the zoom unchanged.
        assertEquals(18, map.getZoom());
        assertTrue(map.handleKey('3', 1), "key 3 zooms in");
        assertEquals(18, map.getZoom());
        map.setZoom(-2);
        assertEquals(1, map.getZoom());
        assertTrue(map.handleKey('1', 1), "key 1 zooms out");
        assertEquals(1, map.getZoom());
        map.handleKey('3', 1);
        assertEquals(2, map.getZoom());
        assertFalse(map.handleKey('3', 2), "the release does nothing");
        assertEquals(2, map.getZoom());
    }

    @Test
    void aRouteDrawnThroughPathLayerLandsOnTheMap() {
        MapCanvas map = new MapCanvas();
        PathLayer route = new PathLayer();
        route.setColor(0xFF0000);
        route.addPoint(new double[] {46.00, 14.40});
        route.addPoint(new double[] {46.05, 14.50});
        route.addPoint(new double[] {46.10, 14.60});
        Image flag = Image.createImage(4, 4);
        Graphics pen = flag.getGraphics();
        pen.setColor(0x0000FF);
        pen.fillRect(0, 0, 4, 4);
        MarkerImage end = new MarkerImage(46.10, 14.60, flag);
        map.addChild(route);
        map.addChild(end);
        paint(map, 240, 240);
        // The paint before this lays the map out at 240 by 240. The corners are given as the lower
        // latitude and longitude, then the higher.
        map.fitBounds(46.00, 14.40, 46.10, 14.60);
        Image screen = paint(map, 240, 240);

        int x0 = (int) (map.lonToX(14.40) * 240);
        int y0 = (int) (map.latToY(46.00) * 240);
        int x1 = (int) (map.lonToX(14.60) * 240);
        int y1 = (int) (map.latToY(46.10) * 240);
        // the fit keeps the whole route inside the map, with the start below left of the end
        assertTrue(x0 > 0 && x1 < 240 && y1 > 0 && y0 < 240 && x0 < x1 && y1 < y0);
        // One more zoom level would double both spans. If neither span exceeded half the view, the
        // next level would still have fit.
        assertTrue(x1 - x0 > 120 || y0 - y1 > 120, "and takes the largest zoom that fits");
        int xm = (int) (map.lonToX(14.50) * 240);
        int ym = (int) (map.latToY(46.05) * 240);
        assertEquals(0xFF0000, rgbNear(screen, x0, y0, 0xFF0000));
        assertEquals(0xFF0000, rgbNear(screen, xm, ym, 0xFF0000));
        assertEquals(0x0000FF, rgbNear(screen, x1, y1, 0x0000FF), "the end marker sits on the last point");
        // The pixel near 5,5 is checked for red; rgbNear then returns the colour found there,
        // white if nothing was drawn.
        assertEquals(0xFFFFFF, rgbNear(screen, 5, 5, 0xFF0000), "nothing drawn away from the route");

        // no points gives an inverted box, which leaves the view alone
        map.fitBounds(90, 180, -90, -180);
        assertEquals(x0, (int) (map.lonToX(14.40) * 240));
    }

    @Test
    void dragMovesTheMapWithThePointerAndTheReleaseFlingsOn() throws Exception {
        MapCanvas map = new MapCanvas();
        map.setZoom(12);
        map.setCenter(46.0, 14.0);
        paint(map, 240, 240);
        // Type 2 presses at the centre and type 3 moves. The first move of 0.1 only crosses the
        // drag threshold, as in the list test.
        map.dispatchPointer(0.5, 0.5, 0.5, 0.5, 2, false);
        map.dispatchPointer(0.6, 0.5, 0.6, 0.5, 3, false); // past the drag threshold: the drag starts here
        map.dispatchPointer(0.8, 0.5, 0.8, 0.5, 3, false);
        // Only the 0.2 after the threshold moves the map, so longitude 14.0 goes from the centre
        // 0.5 to 0.7.
        assertEquals(0.7, map.lonToX(14.0), 1e-9, "the map moved 0.2 with the pointer");
        map.setCenter(0.0, 0.0);
        assertEquals(0.7, map.lonToX(14.0), 1e-9, "a drag stops the map following the position");

        // Type 1 releases at the last position and starts the fling that the waits below measure.
        map.dispatchPointer(0.8, 0.5, 0.8, 0.5, 1, false);
        Thread.sleep(2500);
        double rest = map.lonToX(14.0);
        assertTrue(rest > 0.8, "the fling carried on to the right: " + rest);
        Thread.sleep(300);
        // After 2.5 s the fling is taken as finished. A further 0.3 s must leave the position
        // unchanged.
        assertEquals(rest, map.lonToX(14.0), 1e-12, "and came to rest");
    }
}

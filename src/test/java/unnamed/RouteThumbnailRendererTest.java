package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import javax.microedition.lcdui.Image;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Track thumbnails in the track list are drawn locally from the stored points (SaveTileTask /
 * RenderTileTask hand a RouteThumbnailRenderer to OffscreenBuffer.loadCachedImage): the route's
 * lines in the given colour on a transparent background, scaled so the whole route fits.
 */
class RouteThumbnailRendererTest {
    @BeforeAll
    static void emulator() throws Exception {
        Emulator.start();
    }

    @Test
    void routeIsDrawnOpaqueOnATransparentBackgroundAndFitsTheImage() throws Exception {
        // An L: north 0.002 deg, then east 0.002 deg.
        Track track = Track.fromJson(new JsonObject("{\"Id\": 5150, \"CreatorId\": 3, \"IsLoop\": false, \"Lat\": 45.0, \"Lng\": 13.0,"
                + " \"Distance\": 400.0, \"DateModified\": 1300000000000, \"DateCreated\": 1290000000000,"
                + " \"Name\": \"L\", \"Description\": \"\", \"ImageUrl\": \"\", \"WorkoutTypes\": [1],"
                + " \"TrackData\": {\"route\": [{\"Lat\": 45.000, \"Lng\": 13.000, \"Alt\": 0, \"IsCP\": false},"
                + " {\"Lat\": 45.002, \"Lng\": 13.000, \"Alt\": 0, \"IsCP\": false},"
                + " {\"Lat\": 45.002, \"Lng\": 13.002, \"Alt\": 0, \"IsCP\": false}], \"waypoints\": []}}"), 0);
        track.save();

        Image image = OffscreenBuffer.loadCachedImage("L_40x40", new RouteThumbnailRenderer(track, 40, 40, 0xFFFFFF));
        assertEquals(40, image.getWidth());
        assertEquals(40, image.getHeight());
        int[] px = new int[40 * 40];
        image.getRGB(px, 0, 40, 0, 0, 40, 40);
        int opaque = 0, minX = 40, maxX = -1, minY = 40, maxY = -1;
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 40; x++) {
                if ((px[y * 40 + x] >>> 24) > 0x80) {
                    opaque++;
                    minX = Math.min(minX, x); maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y); maxY = Math.max(maxY, y);
                }
            }
        }
        assertTrue(opaque > 10 && opaque < 200, "two line segments, not a filled image: " + opaque);
        // The L spans more than half the image both ways (scale steps are powers of sqrt 2).
        assertTrue(maxX - minX >= 20, "width " + (maxX - minX));
        assertTrue(maxY - minY >= 20, "height " + (maxY - minY));
        // North is up and east right: the L runs along the west and north sides of its box, so the
        // south-east corner of the box stays empty while the north-west one is drawn.
        assertEquals(0, px[maxY * 40 + maxX] >>> 24, "south-east corner");
        assertTrue((px[minY * 40 + minX] >>> 24) > 0x80, "north-west corner");
    }

    @Test
    void largeDownscaleGivesTheImageAtItsSizeAndColour() {
        int[] src = new int[320 * 320];
        java.util.Arrays.fill(src, 0xFF3366CC);
        Image image = new ImageScaler(Image.createRGBImage(src, 320, 320, true), 16, 16).getScaledImage();
        assertEquals(16, image.getWidth());
        assertEquals(16, image.getHeight());
        int[] px = new int[16 * 16];
        image.getRGB(px, 0, 16, 0, 0, 16, 16);
        for (int k = 0; k < px.length; k++) {
            assertEquals(0xFF3366CC, px[k], "pixel " + k);
        }
    }
}

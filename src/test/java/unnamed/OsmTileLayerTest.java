/*
 * Checks that an OSM tile layer starts a background download on its first request and gets the
 * image from the shared store on later ones. HTTP goes to the local web service through the JVM
 * proxy properties. A second test checks that ThreadPool keeps running tasks after one throws.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import javax.microedition.lcdui.Image;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.WebService;

/**
 * The OSM tile layer of the maps: its tile comes over HTTP from the tile URL into the shared tile
 * cache (ImageCache, ImageLoader, ThreadPool, HttpFetcher). The web-service stand-in answers
 * through the JVM's proxy setting, as in the README start command.
 */
class OsmTileLayerTest {
    private static WebService web;

    @BeforeAll
    static void device() throws Exception {
        Emulator.start();
        web = WebService.start(0, null);
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The proxy port is read from the running service, so requests for the tile host reach it.
        System.setProperty("http.proxyPort", String.valueOf(web.getPort()));
    }

    @AfterAll
    static void stop() {
        web.stop();
    }

    @Test
    void aTileIsFetchedOnceInTheBackgroundAndThenServedFromTheCache() throws Exception {
        OsmTileLayer tile = new OsmTileLayer();
        // Tile x 4, y 5 at zoom 3; the URL below orders these as zoom/x/y.
        tile.layout(4, 5, 3);
        assertNull(tile.loadImage(256, 256), "the first ask only queues the download");
        Image image = null;
        // Polls at most 100 times at 50 ms, so up to 5 s, for the download to land.
        for (int i = 0; i < 100 && image == null; i++) {
            Thread.sleep(50);
            image = tile.loadImage(256, 256);
        }
        assertNotNull(image, "the tile arrived");
        assertEquals(256, image.getWidth());
        // The store's cache holds a URL while its download is pending; the key is gone once the
        // tile is done.
        assertFalse(OsmTileLayer.getStore().cache.containsKey("http://a.tile.openstreetmap.org/3/4/5.png"),
                "and is no longer pending");

        OsmTileLayer again = new OsmTileLayer();
        again.layout(4, 5, 3);
        // A new layer at the same coordinates gets the very same Image object at once, with no new
        // wait.
        assertSame(image, again.loadImage(256, 256), "another layer gets the cached tile at once");
    }

    @Test
    void aFailingTaskDoesNotStopThePool() throws Exception {
        // One thread only, so the second task can run only if that thread outlived the first
        // task's exception.
        ThreadPool pool = new ThreadPool(1);
        final boolean[] ran = new boolean[1];
        pool.execute(new Runnable() {
            public void run() {
                throw new RuntimeException("tile failed");
            }
        });
        pool.execute(new Runnable() {
            public void run() {
                ran[0] = true;
            }
        });
        // Waits at most 60 times at 50 ms, so up to 3 s.
        for (int i = 0; i < 60 && !ran[0]; i++) {
            Thread.sleep(50);
        }
        assertTrue(ran[0], "the next task still ran");
    }
}

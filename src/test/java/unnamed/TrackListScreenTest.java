/*
 * Checks the My Tracks list against tracks parsed from stubs/data/tracks.json and saved before the
 * test. The title counts the tracks, each list item shows a track's name and distance, and opening
 * the selected item shows the track view for that track's route. Setup waits for the agreement
 * screen before saving the tracks.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import view.SportyPal;

/** My Tracks: the stored tracks are listed with name and distance; firing one opens the track view. */
class TrackListScreenTest {
    @BeforeAll
    static void app() throws Exception {
        Emulator.startApp();
        Emulator.waitFor(SportyPal.midlet.agreementCanvas);
        String json = new String(Files.readAllBytes(Paths.get("stubs/data/tracks.json")), StandardCharsets.UTF_8);
        // The file holds a JSON array, so it is wrapped as the value of an object field in order
        // to be parsed with JsonObject.
        JsonArray tracks = new JsonObject("{\"t\": " + json + "}").getArray("t");
        for (int i = 0; i < tracks.size(); i++) {
            Track.fromJson(tracks.getObject(i), 0).save();
        }
    }

    @Test
    void storedTracksAreListedAndFiringOneOpensItsView() throws Exception {
        view.TracksScreen screen = SportyPal.midlet.trackCanvas;
        SportyPal.midlet.switchDisplayable(screen);
        assertSame(screen, Emulator.waitFor(screen));
        assertEquals("My Tracks (2)", screen.getTitleLabel().getText());
        assertEquals(2, screen.getTrackList().getItemCount());

        int riverside = -1;
        // List order is not assumed; the item for server id 101 is found through its controller.
        for (int i = 0; i < 2; i++) {
            if (((GalleryPanel) screen.getTrackList().getItemAt(i)).getController().getServerId() == 101) {
                riverside = i;
            }
        }
        assertTrue(riverside >= 0, "track 101 is listed");
        GalleryPanel item = (GalleryPanel) screen.getTrackList().getItemAt(riverside);
        assertEquals("Riverside loop", item.getTitleLabel().getText());
        assertEquals("0.96 km", item.getSubtitleLabel().getText());

        screen.getTrackList().selectIndex(riverside);
        // Runs the open action on the selection made just above, and the route it opens must be
        // track 101.
        TrackListScreen.getInstance().onOpen.run();
        assertSame(SportyPal.midlet.trackViewCanvas, Emulator.waitFor(SportyPal.midlet.trackViewCanvas));
        assertEquals(101, RouteController.getCurrent().getRoute().getServerId());
        assertEquals("Riverside loop", SportyPal.midlet.trackViewCanvas.getLeftLabel().getText());
    }
}

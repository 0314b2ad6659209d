/*
 * Loads every track in stubs/data/tracks.json into storage once, then drives the track view
 * through RouteController. open() binds the controller to the track view canvas, sets the route by
 * server id and a Sport session, and waits until that canvas is shown. Each test starts from
 * open(), then reads labels and map children or runs the controller's primary (Start) and
 * secondary (Delete) commands. The tests share stored tracks, and the delete test removes track
 * 102, so only 101 is used afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import view.GalleryScreen;
import view.SportyPal;

/**
 * The track view (GalleryScreen + RouteController): map preview with the checkpoints between
 * start and end, zoom; "Start" begins a workout along the track; "Delete" asks, then removes it.
 */
class RouteControllerTest {
    @BeforeAll
    static void app() throws Exception {
        Emulator.startApp();
        Emulator.waitFor(SportyPal.midlet.agreementCanvas);
        String json = new String(Files.readAllBytes(Paths.get("stubs/data/tracks.json")), StandardCharsets.UTF_8);
        // The file holds a bare JSON array. Wrapping it as {"t": ...} lets JsonObject parse it,
        // and getArray("t") takes the array back out.
        JsonArray tracks = new JsonObject("{\"t\": " + json + "}").getArray("t");
        for (int i = 0; i < tracks.size(); i++) {
            Track.fromJson(tracks.getObject(i), 0).save();
        }
    }

    private static GalleryScreen open(int serverId) throws Exception {
        // getInstance binds the controller to the canvas first. The session is then set through
        // getCurrent() on that same controller, and only after both does the display switch.
        RouteController.getInstance(SportyPal.midlet.trackViewCanvas).setRoute(Track.findById(serverId));
        RouteController.getCurrent().setSession(new Sport(1));
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.trackViewCanvas);
        assertSame(SportyPal.midlet.trackViewCanvas, Emulator.waitFor(SportyPal.midlet.trackViewCanvas));
        return SportyPal.midlet.trackViewCanvas;
    }

    @Test
    void theViewShowsNameDistanceAndTheMiddleCheckpointAndZooms() throws Exception {
        GalleryScreen view = open(101);
        assertEquals("Riverside loop", view.getLeftLabel().getText());
        assertEquals("0.96 km", view.getRightLabel().getText());
        int markers = 0;
        // Markers show up some time after the view appears, so the loop polls every 50 ms, for up
        // to about 5 s, until at least one is found.
        for (int i = 0; i < 100 && markers == 0; i++) {
            Thread.sleep(50);
            ObjectList children = view.sliderGroup.getChildren();
            for (int c = 0; c < children.count(); c++) {
                Object o = children.get(c);
                // The start and end icons are left out, so only the checkpoints between them are
                // counted. Track 101 has exactly one such checkpoint.
                if (o instanceof MarkerImage && o != view.startIcon && o != view.endIcon) {
                    markers++;
                }
            }
        }
        assertEquals(1, markers, "checkpoints at start and end are shown by the start/end icons");
        int zoom = view.sliderGroup.getZoom();
        // zoomInButton is private, so reflection reaches it, and the test runs its tap handler
        // directly instead of sending a pointer event.
        Field zoomIn = GalleryScreen.class.getDeclaredField("zoomInButton");
        zoomIn.setAccessible(true);
        ((ProgressWidget) zoomIn.get(view)).Disposer().getOnTap().run();
        assertEquals(zoom + 1, view.sliderGroup.getZoom());
    }

    @Test
    void startBeginsAWorkoutAlongTheTrack() throws Exception {
        open(101);
        RouteController.getCurrent().onPrimaryCommand.run();
        assertSame(SportyPal.midlet.workoutCanvas, Emulator.waitFor(SportyPal.midlet.workoutCanvas));
        TrackSegment along = WorkoutController.getInstance().getSession().getTrackSegment();
        assertNotNull(along);
        assertTrue(along.hasTrack());
        // Three checkpoints: the start, the middle and the end, matching the single middle marker
        // counted above.
        assertEquals(3, along.loadCheckpoints());
        assertEquals(-1, along.getNextCheckpointIndex(), "no checkpoint passed yet");
        assertEquals("To first CP: 0.0 km",
                SportyPal.midlet.workoutCanvas.getHeader().getSecondaryGauge().getLabel().getText(),
                "the checkpoint row is filled before the first fix");
    }

    @Test
    void deleteAsksFirstThenRemovesTheTrack() throws Exception {
        GalleryScreen view = open(102);
        RouteController.getCurrent().onSecondaryCommand.run();
        assertTrue(MessageDialog.getInstance().isAttached(), "the confirm question is shown");
        assertNotNull(Track.findById(102), "nothing deleted before the answer");

        // The dialog's yes button is private as well; running its tap handler answers the question
        // without any key input.
        Field yes = MessageDialog.class.getDeclaredField("yesButton");
        yes.setAccessible(true);
        ((ProgressWidget) yes.get(MessageDialog.getInstance())).Disposer().getOnTap().run();
        assertNull(Track.findById(102));
        // Only the answered track is gone, and the view returns to the track list canvas.
        assertNotNull(Track.findById(101));
        assertSame(SportyPal.midlet.trackCanvas, Emulator.waitFor(SportyPal.midlet.trackCanvas));
    }
}

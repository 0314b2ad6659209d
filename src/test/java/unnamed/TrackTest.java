/*
 * Checks that a track parsed from a server reply and saved can be found again by id with its name,
 * distance, modification time, workout types and points. The static tracks field is set to null by
 * reflection between save and lookup, so the checked values have to be read back from the record
 * stores rather than from that field.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TrackTest {
    @BeforeAll
    static void emulator() throws Exception {
        Emulator.start();
    }

    @Test
    void serverTrackSavedToRecordStoresReadsBack() throws Exception {
        JsonObject reply = new JsonObject("{\"Id\": 4711, \"CreatorId\": 3, \"IsLoop\": false, \"Lat\": 45.0, \"Lng\": 13.0,"
                + " \"Distance\": 2200.5, \"DateModified\": 1300000000000, \"DateCreated\": 1290000000000,"
                + " \"Name\": \"Lake loop\", \"Description\": \"flat\", \"ImageUrl\": \"\", \"WorkoutTypes\": [1, 4],"
                + " \"TrackData\": {\"route\": [{\"Lat\": 45.0, \"Lng\": 13.0, \"Alt\": 100, \"IsCP\": true},"
                + " {\"Lat\": 45.001, \"Lng\": 13.0, \"Alt\": 101, \"IsCP\": false},"
                + " {\"Lat\": 45.002, \"Lng\": 13.0, \"Alt\": 102, \"IsCP\": true}],"
                + " \"waypoints\": []}}");
        Track.fromJson(reply, 0).save();

        Field cache = Track.class.getDeclaredField("tracks");
        cache.setAccessible(true);
        cache.set(null, null);

        Track t = Track.findById(4711);
        assertNotNull(t);
        assertEquals("Lake loop", t.getName());
        assertEquals(2200.5, t.getDistance(), 0.0);
        assertEquals(1300000000000L, t.getDateModified());
        Vector types = t.getWorkoutTypes();
        assertEquals(2, types.size());
        assertEquals(new Integer(4), types.elementAt(1));
        Vector points = t.loadPoints();
        assertEquals(3, points.size());
        TrackPoint last = (TrackPoint) points.elementAt(2);
        assertEquals(45.002, last.getLatitude(), 1e-9);
        assertTrue(last.isCheckpoint());
        // The last point lies 0.002 degrees of latitude from the first, about 222 m at roughly 111
        // km per degree, so its distance along the route is checked within 2 m.
        assertEquals(222.0, last.getDistance(), 2.0);
        // Two of the three points carry IsCP true, matching this count of 2.
        assertEquals(2, t.getRoute().count());
    }
}

package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Vector;

import javax.microedition.location.Coordinates;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A workout along a track (TrackSegment, as LocationTrackerTask uses it): each new sample is
 * compared with the track's checkpoints; one within 25 m, or passed between two samples, counts,
 * and after the first only the next one in order does.
 */
class TrackSegmentTest {
    @BeforeAll
    static void tracksStored() throws Exception {
        Emulator.start();
        String json = new String(Files.readAllBytes(Paths.get("stubs/data/tracks.json")), StandardCharsets.UTF_8);
        JsonArray tracks = new JsonObject("{\"t\": " + json + "}").getArray("t");
        for (int i = 0; i < tracks.size(); i++) {
            Track.fromJson(tracks.getObject(i), 0).save();
        }
    }

    /** Feeds the fixes, shifted by the given degrees, through compare; returns the matched indices. */
    private static Vector ride(TrackSegment segment, double dLat, int from) throws Exception {
        List lines = Files.readAllLines(Paths.get("stubs/data/gps-track.txt"));
        Vector hits = new Vector();
        LocationSample previous = null;
        long t = 0;
        for (int i = 0; i < lines.size(); i++) {
            String line = ((String) lines.get(i)).trim();
            if (line.length() == 0 || line.startsWith("#") || i < from) {
                continue;
            }
            String[] f = line.split("\\s+");
            LocationSample sample = new LocationSample(new Coordinates(Double.parseDouble(f[0]) + dLat,
                    Double.parseDouble(f[1]), Float.parseFloat(f[2])), t += 1000, 0, 0, 0, false, false);
            if (previous != null) {
                int cp = segment.compare(previous, sample);
                if (cp >= 0) {
                    hits.addElement(new Integer(cp));
                }
            }
            previous = sample;
        }
        return hits;
    }

    @Test
    void aRunAlongTheLoopPassesEachCheckpointOnceInOrder() throws Exception {
        TrackSegment segment = new TrackSegment(101, null);
        assertEquals(3, segment.loadCheckpoints());
        Vector hits = ride(segment, 0, 0);
        assertEquals("[0, 1, 2]", hits.toString());
        assertEquals(2, segment.getLastCheckpointIndex());
        assertEquals(3, segment.getCheckpointsLeft(), "found of total");
        assertEquals(1.0, segment.getMaxSpeed(), 1e-9, "overall: the whole loop");
    }

    @Test
    void startingMidwayTheNearestCheckpointIsTheFirstFound() throws Exception {
        TrackSegment segment = new TrackSegment(101, null);
        // from fix 100 on, the first checkpoint met is the middle one (fixes ~170-186)
        assertEquals("[1, 2]", ride(segment, 0, 100).toString());
        assertEquals(1, segment.getFirstFoundIndex());
        assertEquals(420.0 / 960.0, segment.getMaxSpeed(), 0.01, "checkpoint 1 lies 540 m into the 960 m loop");
    }

    @Test
    void aRunFiftyMetresOffTheTrackPassesNone() throws Exception {
        TrackSegment segment = new TrackSegment(101, null);
        assertEquals(0, ride(segment, 0.00045, 0).size());
        assertNull(segment.getFirstFoundPoint());
    }
}

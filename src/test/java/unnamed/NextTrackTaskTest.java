package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Constructor;

import javax.microedition.location.Criteria;
import javax.microedition.location.Location;
import javax.microedition.location.LocationProvider;
import javax.microedition.location.QualifiedCoordinates;

import org.junit.jupiter.api.Test;

/**
 * A workout with a paired Zephyr HxM: WorkoutTracker.start2 dials the stored monitor, NextTrackTask
 * takes each heart rate it sends into the workout (every recorded sample carries the current bpm; the
 * saved average and maximum come from them), and the monitor going away leaves the app's no-heart-rate
 * state.
 */
class NextTrackTaskTest {
    private long time = System.currentTimeMillis() - 3600000L;
    private double lat = 46.05;

    private static int[] frame(int bpm) {
        int[] f = new int[60];
        f[0] = 0x02;
        f[1] = 0x26;
        f[2] = 55;
        f[3 + 8] = 80;
        f[3 + 9] = bpm;
        f[59] = 0x03;
        return f;
    }

    private static void waitFor(WorkoutTracker t, Integer bpm) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            Integer now = t.getLastHeartRate();
            if (bpm == null ? now == null : bpm.equals(now)) {
                return;
            }
            Thread.sleep(100);
        }
        fail("heart rate " + bpm + " never arrived, last " + t.getLastHeartRate());
    }

    @Test
    void heartRatesJoinTheWorkoutAndTheirLossShowsNoHeartRate() throws Exception {
        File track = File.createTempFile("track", ".txt");
        track.deleteOnExit();
        FileWriter w = new FileWriter(track);
        w.write("46.05 14.5 300\n");
        w.close();
        System.setProperty(LocationProvider.TRACK_PROPERTY, track.getPath());
        Emulator.startApp();
        // fixes are handed in by the test, so the tracker's own GPS finds no device
        LocationProvider provider = LocationProvider.getInstance(new Criteria());
        System.clearProperty(LocationProvider.TRACK_PROPERTY);
        Constructor<Location> fix = Location.class.getDeclaredConstructor(QualifiedCoordinates.class, long.class);
        fix.setAccessible(true);

        BluetoothPeer peer = BluetoothPeer.start();
        // as WorkoutController builds it: paired monitor present, model 1 (Zephyr), its address
        WorkoutTracker t = new WorkoutTracker(new Sport(2), null, null, true, 1, peer.getAddress(), 70, 30, 45, 0);
        final int[] active = new int[1];
        final int[] idle = new int[1];
        t.setOnActiveListener(new Runnable() { public void run() { active[0]++; } });
        t.setOnIdleListener(new Runnable() { public void run() { idle[0]++; } });
        try {
            t.start2();
            peer.send(frame(100));
            waitFor(t, Integer.valueOf(100));
            assertTrue(t.hasActiveGps());
            assertTrue(t.startSession());
            assertTrue(t.getRouteSession().hasHeartRate());

            int[] sent = {100, 110, 120, 150, 130, 130};
            for (int s = 0; s < sent.length; s++) {
                if (s > 0) {
                    peer.send(frame(sent[s]));
                    waitFor(t, Integer.valueOf(sent[s]));
                }
                for (int i = 0; i < 3; i++) {
                    lat += 2.0 / 111195.0;
                    time += 1000L;
                    t.getSensorHub().locationUpdated(provider,
                            fix.newInstance(new QualifiedCoordinates(lat, 14.5, 300f, 5f, 5f), new Long(time)));
                }
            }
            Workout workout = t.getRouteSession();
            assertEquals(sent.length, workout.partCount());
            for (int s = 0; s < sent.length; s++) {
                assertEquals(sent[s], (int) workout.partAt(s).getHeartRate());
            }
            t.updateDisplay(false);
            assertEquals(123, workout.getAvgHeartRate()); // 740 / 6
            assertEquals(150, workout.getMaxHeartRate());
            assertTrue(active[0] > 0);

            // the monitor goes away: no heart rate, the tracker reports idle and the device redials
            int idleBefore = idle[0];
            peer.close();
            waitFor(t, null);
            assertFalse(t.hasActiveGps());
            t.runIdleOrActive();
            assertTrue(idle[0] > idleBefore);
            String status = WorkoutTracker.gpsFixOf(t).getStatusName();
            assertTrue(status.equals("NOCONNECTION") || status.equals("CONNECTING"), status);
        } finally {
            if (WorkoutTracker.gpsFixOf(t) != null) {
                WorkoutTracker.gpsFixOf(t).disconnect();
            }
        }
    }
}

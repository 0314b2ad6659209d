package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Constructor;

import javax.microedition.location.Coordinates;
import javax.microedition.location.Criteria;
import javax.microedition.location.Location;
import javax.microedition.location.LocationProvider;
import javax.microedition.location.QualifiedCoordinates;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A workout replayed through WorkoutTracker: fixes go into its GpsTracker, which averages them
 * (3 fixes for sport 2) and hands each average to the tracker's recording task.
 */
class WorkoutTrackerTest {
    private static LocationProvider provider;
    private static Constructor<Location> fix;
    /** Fix times start an hour back, so the jump filter (speed up to now) never fires. */
    private long time = System.currentTimeMillis() - 3600000L;
    private double lat = 46.05;

    @BeforeAll
    static void app() throws Exception {
        File track = File.createTempFile("track", ".txt");
        track.deleteOnExit();
        FileWriter w = new FileWriter(track);
        w.write("46.05 14.5 300\n");
        w.close();
        System.setProperty(LocationProvider.TRACK_PROPERTY, track.getPath());
        Emulator.startApp();
        provider = LocationProvider.getInstance(new Criteria());
        fix = Location.class.getDeclaredConstructor(QualifiedCoordinates.class, long.class);
        fix.setAccessible(true);
    }

    private WorkoutTracker tracker(boolean autoPause) {
        SettingsStore.getInstance().setInt("Auto pause GPS", autoPause ? 0 : 1);
        WorkoutTracker t = new WorkoutTracker(new Sport(2), null, null, false, -1, "", 70, 30, 45, 0);
        assertTrue(t.startSession());
        return t;
    }

    /** Feeds one averaged sample: 3 fixes one second apart, moving metres north each. */
    private void sample(WorkoutTracker t, double metres) throws Exception {
        for (int i = 0; i < 3; i++) {
            lat += metres / 111195.0;
            time += 1000L;
            t.getSensorHub().locationUpdated(provider,
                    fix.newInstance(new QualifiedCoordinates(lat, 14.5, 300f, 5f, 5f), new Long(time)));
        }
    }

    @Test
    void replayedWorkoutGivesDistanceTimeAndCalories() throws Exception {
        WorkoutTracker t = tracker(false);
        final int[] refreshed = new int[1];
        // the per-sample listener (WorkoutController's stats/map refresh) runs for each sample after the first
        t.setOnSplitListener(new Runnable() { public void run() { refreshed[0]++; } });
        for (int i = 0; i < 8; i++) {
            sample(t, 2.0);
        }
        Workout w = t.getRouteSession();
        assertEquals(8, w.partCount());
        assertEquals(7, refreshed[0]);
        // 7 steps of 3 fixes x 2 m, 3 s each
        assertEquals(42.0, t.elevationChange(), 0.5);
        assertEquals(w.firstPart().distanceTo(w.lastPart()), t.elevationChange(), 0.01);
        assertEquals(21.0, t.distanceCovered(), 0.01);
        double kcal = new Sport(2).calculateCalories(42.0 / 21.0, 21.0, 70);
        assertEquals(kcal, t.calories(), kcal * 0.02);
        assertTrue(t.calories() > 0);
    }

    @Test
    void pausedStretchAddsNeitherDistanceNorTime() throws Exception {
        WorkoutTracker t = tracker(false);
        for (int i = 0; i < 3; i++) {
            sample(t, 2.0);
        }
        t.pause();
        sample(t, 2.0);
        double distance = t.elevationChange();
        double seconds = t.distanceCovered();
        sample(t, 2.0);
        sample(t, 2.0);
        assertEquals(distance, t.elevationChange(), 1e-9);
        assertEquals(seconds, t.distanceCovered(), 1e-9);
        t.resume();
        sample(t, 2.0);
        sample(t, 2.0);
        assertEquals(distance + 6.0, t.elevationChange(), 0.2);
        assertEquals(seconds + 3.0, t.distanceCovered(), 0.01);
    }

    @Test
    void autoPauseStopsWhenStandingAndResumesWhenMovingFast() throws Exception {
        WorkoutTracker t = tracker(true);
        final int[] paused = new int[1];
        final int[] resumed = new int[1];
        t.setOnTickListener(new Runnable() { public void run() { paused[0]++; } });
        t.setOnPauseListener(new Runnable() { public void run() { resumed[0]++; } });
        // 3 m/s (10.8 km/h): sport 2 pauses below 2 km/h and resumes above 4 km/h, so moving never pauses.
        for (int i = 0; i < 7; i++) {
            sample(t, 3.0);
        }
        assertFalse(t.isPaused());
        for (int i = 0; i < 6 && !t.isPaused(); i++) {
            sample(t, 0.0);
        }
        assertTrue(t.isPaused());
        assertEquals(1, paused[0]);
        for (int i = 0; i < 8 && t.isPaused(); i++) {
            sample(t, 3.0);
        }
        assertFalse(t.isPaused());
        assertEquals(1, resumed[0]);
    }

    @Test
    void goalShowsAheadOrBehindTheGhost() throws Exception {
        // distance goal 1 km, ghost at 2 m/s; the runner does 3 m/s, then stands
        WorkoutTracker t = tracker(false);
        t.setActivity(new TargetGoal(new Double(1000.0), null, null, 2.0, null));
        TargetGoal goal = t.getTargetGoal();
        assertSame(t.getRouteSession(), goal.callback);
        for (int i = 0; i < 6; i++) {
            sample(t, 3.0);
        }
        // 5 steps of 9 m in 15 s: 45 m against the ghost's 30 m
        assertEquals(15.0, goal.getSpeed(), 0.5);
        assertTrue(goal.getAverageSpeed() > 0);
        assertEquals(0.045, goal.getMaxSpeed(), 0.001);
        for (int i = 0; i < 4; i++) {
            sample(t, 0.0);
        }
        // 12 s more: ghost at 54 m, runner at 48 m (the first standing average still moves 3 m)
        assertEquals(-6.0, goal.getSpeed(), 0.5);
        assertTrue(goal.getAverageSpeed() < 0);
    }

    @Test
    void stoppedWorkoutIsSavedAndReadBack() throws Exception {
        WorkoutTracker t = tracker(false);
        for (int i = 0; i < 6; i++) {
            sample(t, 3.0);
        }
        t.updateDisplay(true); // what WorkoutController.stopWorkout does after the stop
        Workout w = t.getRouteSession();
        Workout back = Workout.loadWorkout(w.getWorkoutId());
        assertEquals(45.0, back.getDistance(), 0.5);
        assertEquals(15.0, back.getTotalTime(), 0.01);
        assertEquals(w.getCalories(), back.getCalories(), 1e-9);
        assertEquals(6, back.partCount());
        assertEquals(w.lastPart().getDistance(), back.partAt(5).getDistance(), 1e-9);
        assertTrue(WorkoutStore.getInstance().getWorkouts().contains(w));
    }

    @Test
    void heartRateCaloriesUseTheMeanOfEverySample() {
        UserProfile p = UserProfile.getInstance();
        p.setWeight(70);
        ObjectList samples = new ObjectList();
        Session lap = new Session(new Sport(2));
        for (int i = 0; i < 3; i++) {
            samples.add(new LocationSample(new Coordinates(46.05, 14.5, 300), 1000000L + 600000L * i, 600 * i, 1500 * i, 120, false, false));
            lap.addSample(samples, i);
        }
        double kcal = Sport.calculateEnergy(120, 1200, 70, p.getAge(), p.getVO2Max(), p.getGender());
        assertTrue(kcal > 0);
        assertEquals(kcal, lap.calories, 1e-6);
    }
}

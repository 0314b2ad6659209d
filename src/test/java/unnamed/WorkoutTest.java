package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import javax.microedition.location.Coordinates;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A workout's summary (record store "workoutsStorage") and its samples (store "W_<id>") read back. */
class WorkoutTest {
    @BeforeAll
    static void emulator() throws Exception {
        Emulator.start();
    }

    /** Sample i: 100 m and 10 s per step, heart rate 120 + i, altitude 240 + i. */
    private static void addSamples(Workout w, int from, int to) {
        for (int i = from; i < to; i++) {
            w.addCoordinate(new LocationSample(new Coordinates(41.99 + i * 0.001, 21.43, 240 + i),
                    1000L * i, 10.0 * i, 100.0 * i, 120 + i, false, i == 3));
        }
    }

    @Test
    void finishedWorkoutIsReadBackWithItsSamples() {
        Workout w = new Workout(new Sport(7));
        addSamples(w, 0, 8);
        w.setCalories(55.5);
        w.setGoalTrack(new TargetGoal(null, null, new Double(300.0), 0.0, w));
        w.saveWorkout(true);

        Workout back = Workout.loadWorkout(w.getWorkoutId());
        assertNotSame(w, back);
        assertEquals(7, back.getWorkoutType().getSportIndex());
        assertEquals(700.0, back.getDistance());
        assertEquals(70.0, back.getTotalTime());
        assertEquals(55.5, back.getCalories());
        assertEquals(w.getDate().getTime(), back.getDate().getTime());
        assertEquals(240.0, back.getMinAlt());
        assertEquals(247.0, back.getMaxAlt());
        assertEquals(8, back.partCount());
        LocationSample s = back.partAt(3);
        assertEquals(41.993, s.getLatitude(), 1e-9);
        assertEquals(21.43, s.getLongitude(), 1e-9);
        assertEquals(3000L, s.getTimestamp());
        assertEquals(300.0, s.getDistance());
        assertEquals(123.0, s.getHeartRate());
        assertTrue(s.isPaused());
        assertFalse(back.partAt(4).isPaused());
        // a calories goal comes back without distance or time goals
        GoalData goal = back.getGoalTrack();
        assertTrue(goal.hasCalories);
        assertFalse(goal.hasDistance || goal.hasTime || goal.hasGoals);
        // saving with "finished" hands the workout to the store of workouts
        assertTrue(WorkoutStore.getInstance().getWorkouts().contains(w));
    }

    @Test
    void autosaveHoldsBackTheNewestSamplesUntilTheNextSave() {
        Workout w = new Workout(new Sport(1));
        addSamples(w, 0, 8);
        w.saveWorkout(false);
        w.closeRecords(); // (MicroEmulator shares one open store between readers and writers)
        // the newest WorkoutTracker.smoothingWindow (5) samples are not written yet
        assertEquals(3, Workout.loadWorkout(w.getWorkoutId()).partCount());

        addSamples(w, 8, 12);
        w.saveWorkout(true);
        Workout back = Workout.loadWorkout(w.getWorkoutId());
        assertEquals(12, back.partCount());
        for (int i = 0; i < 12; i++) {
            assertEquals(1000L * i, back.partAt(i).getTimestamp());
        }
    }
}

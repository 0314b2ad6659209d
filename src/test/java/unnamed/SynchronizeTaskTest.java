/*
 * Checks month-screen workout sync end to end against a local web service. Setup starts the
 * service and the app, registers an account, and marks it logged in. The test first shows that the
 * Sync command stops at the subscription question without loading. It then uploads a workout with
 * ApiClient, deletes the local copy, and runs the controller's syncTask directly to pull the
 * workout back with its samples. A second run finds nothing new, and the service handle kept in
 * the static field is stopped after all tests.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import javax.microedition.location.Coordinates;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.WebService;
import view.MonthWorkoutsScreen;
import view.SportyPal;

/** Workout sync of the month screen (behind module 3, which the stand-in never grants). */
class SynchronizeTaskTest {
    private static WebService service;

    @BeforeAll
    static void app() throws Exception {
        service = Emulator.startWebService();
        Emulator.startApp();
        AccountSteps.register("Sy", "sy@example.com", "pass4", 70);
        SettingsStore.getInstance().setLogged(true);
        UserProfile.getInstance().setEmail("sy@example.com");
    }

    @AfterAll
    static void stop() {
        service.stop();
    }

    private static void waitWhileLoading(MonthController c) throws InterruptedException {
        // Polls at most 200 times 50 ms, about 10 s, then fails if the controller still reports
        // loading.
        for (int i = 0; i < 200 && MonthController.isLoading(c); i++) {
            Thread.sleep(50);
        }
        assertFalse(MonthController.isLoading(c));
    }

    /**
     * The Sync command stops at the module gate (trial question); behind it, an uploaded workout
     * comes back from the server into an emptied store, then a second sync finds nothing new.
     */
    @Test
    void uploadedWorkoutComesBackIntoEmptiedStore() throws Exception {
        MonthController c = MonthController.getExisting();
        MonthWorkoutsScreen v = SportyPal.midlet.monthCanvas;
        c.commandAction(v.getSyncCommand(), v);
        String pro = SettingsStore.translate("This feature requires a SportyPal Pro subscription which you currently do not have. Would you like to request a trial?");
        assertEquals(pro, AccountSteps.waitForDialog(pro));
        // The gate ended the command before any loading began.
        assertFalse(MonthController.isLoading(c));

        Workout w = new Workout(new Sport(1));
        for (int i = 0; i < 12; i++) {
            // The fifth argument runs 120 + i, so the last of the 12 samples carries 131, the
            // heart rate checked on the stored copy below.
            w.addCoordinate(new LocationSample(new Coordinates(41.99 + i * 0.001, 21.43, 240 + i), 1000000L + 10000L * i, 10 * i, 111 * i, 120 + i, false, false));
        }
        w.setDistance(1221);
        w.setTotalTime(110);
        w.setCalories(80);
        w.setHasHeartRate(true);
        w.saveWorkout(true);
        ApiClient client = new ApiClient();
        assertTrue(client.uploadWorkout(w, false) && client.isSuccess(), client.getErrorText());
        // Read after the upload and before the local delete, so the downloaded copy can be matched
        // against it.
        int serverId = w.getServerId();
        w.deleteWorkout();
        // An empty store means any workout that appears next must have come from the server.
        assertEquals(0, WorkoutStore.getInstance().getWorkouts().size());

        // Run directly rather than through the command, so the subscription gate is passed by.
        c.syncTask.run();
        waitWhileLoading(c);
        // One workout of one brings the progress to 1.0, with offset and scale both 1.
        assertEquals(1.0, c.state.getTotalProgress(), 1e-9); // "100 %   1/1"
        assertEquals(1, (int) c.state.progressOffset);
        assertEquals(1, (int) c.state.progressScale);
        assertEquals(1, WorkoutStore.getInstance().getWorkouts().size());
        Workout back = (Workout) WorkoutStore.getInstance().getWorkouts().elementAt(0);
        assertEquals(serverId, back.getServerId());
        assertTrue(back.isSent());
        assertTrue(back.hasHeartRate());
        assertEquals(1, back.getWorkoutType().getSportIndex());
        assertEquals(1221, back.getDistance(), 1e-9);
        assertEquals(80, back.getCalories(), 1e-9);
        assertEquals(w.getDate().getTime(), back.getDate().getTime());
        Workout stored = Workout.loadWorkout(back.getWorkoutId());
        assertEquals(12, stored.partCount()); // its samples were stored
        assertEquals(131, stored.lastPart().getHeartRate(), 1e-9);

        // The restored workout is now local, so this run only shows the dialog; the dialog is
        // awaited before the loading wait.
        c.syncTask.run();
        assertEquals(SettingsStore.translate("No workouts to sync"),
                AccountSteps.waitForDialog(SettingsStore.translate("No workouts to sync")));
        waitWhileLoading(c);
        assertEquals(1, WorkoutStore.getInstance().getWorkouts().size());
    }
}

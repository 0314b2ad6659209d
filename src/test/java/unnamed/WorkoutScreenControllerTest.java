package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import javax.microedition.location.Coordinates;

import standin.WebService;
import view.SportyPal;
import view.WorkoutChartScreen;
import view.WorkoutTypeItem;
import view.WorkoutTypePanel;
import view.WorkoutSummaryScreen;

/** The goal bar of the workout summary: red with the reached percent, green once reached. */
class WorkoutScreenControllerTest {
    private static WebService service;

    @BeforeAll
    static void app() throws Exception {
        service = Emulator.startWebService();
        Emulator.startApp();
    }

    @AfterAll
    static void stop() {
        service.stop();
    }

    private static WorkoutSummaryScreen show(double distance) throws AppException {
        Workout w = new Workout(new Sport(1));
        w.setDistance(distance);
        w.setTotalTime(600);
        JsonObject goal = new JsonObject();
        goal.putDouble("goalDistance", 1000);
        w.setGoalTrack(new TargetGoal(goal, w));
        WorkoutSummaryScreen view = SportyPal.midlet.workoutDetailsCanvas;
        view.setListener(w);
        WorkoutScreenController.getInstance(view).updateTrackStatus();
        return view;
    }

    @Test
    void distanceGoalBar() throws Exception {
        WorkoutSummaryScreen view = show(375);
        assertTrue(view.getRedProgressBar().isVisible());
        assertFalse(view.getGreenProgressBar().isVisible());
        assertTrue(view.getRedProgressBar().getLabel().getText().endsWith(" - 37 %"));

        view = show(1200);
        assertTrue(view.getGreenProgressBar().isVisible());
        assertFalse(view.getRedProgressBar().isVisible());
        assertTrue(view.getGreenProgressBar().getLabel().getText().endsWith(SettingsStore.translate("SUCCESS")));
    }

    /**
     * Picking another sport in the type list recomputes the calories for it (no heart rate: by speed),
     * also on the type screen that a language change builds anew.
     */
    @Test
    void typeChangeRecomputesCalories() throws Exception {
        SportyPal.midlet.reconstructCanvasses();
        UserProfile.getInstance().setWeight(70);
        Workout w = new Workout(new Sport(2)); // cycling, 12 km in 40 min
        w.addCoordinate(new LocationSample(new Coordinates(41.99, 21.43, 240), 0, 2400, 12000, 0, false, false));
        w.setCalories(329);
        w.saveWorkout(true);
        WorkoutTypePanel panel = SportyPal.midlet.changeWrkTypeCanvas;
        panel.setSelectionListener(w);
        int running = -1;
        for (int i = 0; i < panel.getWorkoutList().getItemCount(); i++) {
            if (((WorkoutTypeItem) panel.getWorkoutList().getItemAt(i)).index == 1) {
                running = i;
            }
        }
        panel.getWorkoutList().selectIndex(running);
        AppSingleton.getInstance().onSelect.run();
        assertEquals(1, w.getWorkoutType().getSportIndex());
        assertEquals(new Sport(1).calculateCalories(5.0, 2400, 70), w.getCalories(), 1e-9);
        assertNotEquals(329, w.getCalories(), 1);
        assertEquals(w.getCalories(), Workout.loadWorkout(w.getWorkoutId()).getCalories(), 1e-9); // stored
    }

    /**
     * Upload from the details menu puts the workout (zlib XML) on the server; sharing waits for the
     * upload, then Facebook and Twitter are asked through the server.
     */
    @Test
    void uploadThenShareOnFacebookAndTwitter() throws Exception {
        AccountSteps.register("Up", "up@example.com", "pass3", 70);
        SettingsStore.getInstance().setLogged(true);
        UserProfile.getInstance().setEmail("up@example.com");
        Workout w = new Workout(new Sport(1));
        for (int i = 0; i < 3; i++) {
            w.addCoordinate(new LocationSample(new Coordinates(41.99 + i * 0.001, 21.43, 240), 1000L * i, 60 * i, 111 * i, 0, false, false));
        }
        w.setDistance(222);
        w.setTotalTime(120);
        w.setCalories(15);
        w.saveWorkout(true);
        WorkoutSummaryScreen view = SportyPal.midlet.workoutDetailsCanvas;
        view.setListener(w);
        WorkoutScreenController wc = WorkoutScreenController.getInstance(view);

        wc.commandAction(view.getFacebookCommand(), view);
        assertEquals(SettingsStore.translate("You need to upload the workout before sharing it"),
                MessageDialog.getInstance().getMessageText().getText());

        wc.commandAction(view.getUploadCommand(), view);
        assertEquals("Upload successful", AccountSteps.waitForDialog("Upload successful"));
        assertTrue(w.isSent());
        assertTrue(Workout.loadWorkout(w.getWorkoutId()).isSent()); // stored as sent
        ApiClient server = new ApiClient();
        assertTrue(server.getWorkout(w) && server.isSuccess(), server.getErrorText());
        assertEquals(222, server.getResponse().getDouble("distance"), 1e-9);
        assertEquals(3, server.getResponse().getObject("workout").getArray("map").getObject(0).getArray("Coordinates").size());

        wc.commandAction(view.getFacebookCommand(), view);
        assertEquals("Sharing successful", AccountSteps.waitForDialog("Sharing successful"));
        wc.commandAction(view.getTwitterCommand(), view);
        Thread.sleep(200);
        assertEquals("Sharing successful", AccountSteps.waitForDialog("Sharing successful"));
        java.util.List published = service.published("up@example.com");
        assertEquals(2, published.size());
        assertTrue(((String) published.get(0)).startsWith("facebook workout " + w.getServerId()));
        assertTrue(((String) published.get(1)).startsWith("twitter " + SettingsStore.translate(w.getWorkoutType().getName())));
    }

    @Test
    void graphsListMaximumAverageAndMinimum() {
        Workout w = new Workout(new Sport(1));
        for (int i = 0; i < 8; i++) {
            w.addCoordinate(new LocationSample(new Coordinates(41.99, 21.43, 240 + i), 1000L * i, 10 * i, 100 * i, 120 + i, false, false));
        }
        WorkoutChartScreen graph = SportyPal.midlet.graphCanvas;
        graph.setWorkout(w);
        graph.onActivate();
        double[] altitude = graph.getAltitudeChart().getDataValues();
        assertTrue(altitude[0] > altitude[1] && altitude[1] > altitude[2], "max, average, min");
    }
}

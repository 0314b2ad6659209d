package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;

import view.SportyPal;
import view.WorkoutSummaryScreen;

/** The goal bar of the workout summary: red with the reached percent, green once reached. */
class WorkoutScreenControllerTest {
    @BeforeAll
    static void app() throws Exception {
        Emulator.start();
        MIDletBridge.setThreadMIDletContext(new MIDletContext());
        new SportyPal().startApp();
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
}

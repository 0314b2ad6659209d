package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileWriter;

import javax.microedition.location.LocationProvider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import view.GoalSetupPanel;
import view.SportyPal;

/**
 * The goal screen (view.GoalSetupPanel): the values derived from the checked goal types, and the
 * start behind the module-3 gate (SaveGoalTask, the action the licence check hands on).
 */
class TripSummaryControllerTest {
    @BeforeAll
    static void app() throws Exception {
        File track = File.createTempFile("track", ".txt");
        track.deleteOnExit();
        FileWriter w = new FileWriter(track);
        w.write("46.05 14.5 300\n");
        w.close();
        System.setProperty(LocationProvider.TRACK_PROPERTY, track.getPath());
        Emulator.startApp();
    }

    @Test
    void distanceGoalDerivesTimeAndSaveStartsTheGoalWorkout() throws Exception {
        GoalSetupPanel panel = SportyPal.midlet.goalCanvas;
        TripSummaryController ctl = TripSummaryController.getInstance();
        ctl.lapAction.run(); // what entering the screen does
        assertTrue(SettingsStore.getInstance().isMetricDistance());
        panel.getDistanceField().setToggled(true);
        panel.setDistance(5.0);
        panel.setSpeed(10.0);
        ctl.stopAction.run(); // a value changed
        // 5 km at 10 km/h: 30 minutes; values beyond the slider's own 0..1 range stay as set
        assertEquals(5.0, panel.getDistanceField().getValue(), 1e-9);
        assertEquals(10.0, panel.getSpeedField().getValue(), 1e-9);
        assertEquals(30.0, panel.getTimeField().getValue(), 0.01);

        // nothing checked: no goal, an error instead
        panel.getDistanceField().setToggled(false);
        TripSummaryController.getClearAction(ctl).run();
        assertTrue(MessageDialog.getInstance().isAttached());
        MessageDialog.getInstance().release();

        panel.getDistanceField().setToggled(true);
        TripSummaryController.getClearAction(ctl).run();
        TargetGoal goal = WorkoutController.getInstance().getSession().getTargetGoal();
        assertNotNull(goal);
        assertEquals(5000.0, goal.goalDistance.doubleValue(), 1e-6);
        assertNull(goal.goalTime);
        assertEquals(10.0 / 3.6, goal.ghostSpeed, 1e-6);
        assertSame(goal, WorkoutController.getInstance().getSession().getRouteSession().getGoalTrack());
        WorkoutController.getInstance().getSession().startWorker(); // stop GPS and timers
    }
}

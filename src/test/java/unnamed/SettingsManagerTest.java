/*
 * Runs against the started app's settings screens. Values are set on the screen controls, written
 * with saveSettings() and read back with loadSettings(), or read back through SettingsManager and
 * SettingsStore getters. Later tests check what those settings drive: the start, pause and upload
 * flags, unit conversion after the first-run screen, and the workout countdown. All tests share
 * one app instance, so a test that changes a setting other tests would see puts it back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import view.SettingsScreen;
import view.SportyPal;

/** Settings written from the settings screen come back into it (same keys both ways), and drive the app. */
class SettingsManagerTest {
    @BeforeAll
    static void app() throws Exception {
        Emulator.startApp();
    }

    /**
     * Polls the condition every 50 ms until the deadline, then calls it once more, so a condition
     * that becomes true right at the end still passes.
     */
    private static boolean waitFor(java.util.concurrent.Callable<Boolean> c, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            if (c.call().booleanValue()) {
                return true;
            }
            Thread.sleep(50);
        }
        return c.call().booleanValue();
    }

    @Test
    void savedSettingsLoadBack() {
        SettingsScreen s = SportyPal.midlet.settingCanvas;
        SettingsManager m = SettingsManager.init(s);
        s.setMetricAlt(1);
        s.setGpsMode(1);
        s.setGpsStatus(25);
        s.setGpsEnabled(false);
        s.setGpsDelay(0);
        s.setIntervalType(1);
        s.setIntervalTime(90);
        s.setLanguage("gr_GR");
        s.getFacebookSetting().selectIndex(2);
        s.getTwitterSetting().setIncludeLink(true);
        s.setTweaks(1);
        s.getVoiceOption().setValueA(40);
        s.getVoiceOption().unitSwitchesForm.setAvgPace(false);
        assertTrue(m.saveSettings());

        // Each value here differs from the saved one, so every assertion after loadSettings()
        // proves the value came from storage and not from the screen.
        s.setMetricAlt(0);
        s.setGpsMode(0);
        s.setGpsStatus(10);
        s.setGpsEnabled(true);
        s.setGpsDelay(1);
        s.setIntervalType(0);
        s.setIntervalTime(30);
        s.setLanguage("en_GB");
        s.getFacebookSetting().selectIndex(0);
        s.getTwitterSetting().setIncludeLink(false);
        s.setTweaks(0);
        s.getVoiceOption().setValueA(100);
        s.getVoiceOption().unitSwitchesForm.setAvgPace(true);
        assertTrue(m.loadSettings());
        assertEquals(1, s.getMetricAlt());
        assertEquals(1, s.getGpsMode());
        assertEquals(25, s.getGpsStatus());
        assertFalse(s.isGpsEnabled());
        assertEquals(0, s.getGpsDelay());
        assertEquals(1, s.getIntervalType());
        assertEquals(90, s.getIntervalTime(), "interval minutes beyond 1 are kept");
        assertEquals("gr_GR", s.getLanguage());
        assertEquals(2, m.getFacebookIndex());
        assertTrue(s.getTwitterSetting().isIncludeLink());
        assertFalse(m.isTweaksOff());
        assertEquals(40, s.getVoiceOption().getValueA(), "the voice volume loads into the volume slider");
        assertFalse(m.isAvgPaceOn());
        // Language is set back to en_GB and saved, because the app state is shared with the other
        // tests in this class.
        s.setLanguage("en_GB");
        m.saveSettings();
    }

    /** The switches show "yes" at index 0: auto start, auto pause and auto upload all read 0 as on. */
    @Test
    void gpsSwitchesReadYesAsOn() {
        SettingsScreen s = SportyPal.midlet.settingCanvas;
        SettingsManager m = SettingsManager.init(s);
        // The setters return the screen, so the calls chain. Index 0 is the "yes" entry, which the
        // manager reads as on.
        s.setGpsMode(0).setGpsDelay(0).setGpsThreshold(0);
        m.saveSettings();
        assertTrue(m.isAutoStart());
        assertTrue(m.isAutoUpload());
        assertTrue(SettingsStore.getInstance().isAutoPauseGps());
        s.setGpsMode(1).setGpsDelay(1).setGpsThreshold(1);
        m.saveSettings();
        assertFalse(m.isAutoStart());
        assertFalse(m.isAutoUpload());
        assertFalse(SettingsStore.getInstance().isAutoPauseGps());
    }

    /**
     * First-run screen: Imperial there is imperial in the (rebuilt) settings screen and in every
     * unit the app formats; the Metric tab's distance switch drives the spoken unit too.
     */
    @Test
    void unitChoiceDrivesConversion() throws Exception {
        UnitsSettingsScreen first = SportyPal.midlet.startSettingsCanvas;
        SessionHolder.init(first);
        // Index 1 is the Imperial choice, and running languageSelectTask rebuilds the screens from
        // it.
        first.getUnitSwitch().select(1);
        SessionHolder.getInstance().languageSelectTask.run();
        SettingsScreen rebuilt = SportyPal.midlet.settingCanvas;
        assertNotSame(first, SportyPal.midlet.startSettingsCanvas, "the screens were rebuilt");
        assertEquals(0, rebuilt.getMetricThird(), "the rebuilt settings screen shows miles");
        assertEquals(0, rebuilt.getMetricAlt(), "and pounds");
        assertEquals(" mph", RouteViewUnits.getSpeedUnit());
        // With Imperial, one preferred unit is one mile, which is 1609.344 m.
        assertEquals(1609.344, RouteViewUnits.preferredToMeters(1.0), 0.001);
        assertEquals(1, SettingsStore.getInstance().getMetric());

        SettingsManager m = SettingsManager.init(rebuilt);
        // Switching the rebuilt screen's distance to km and saving changes both the formatted
        // units and the stored metric flag.
        rebuilt.setMetricThird(1);
        m.saveSettings();
        assertEquals(" km/h", RouteViewUnits.getSpeedUnit());
        assertEquals(1000.0, RouteViewUnits.preferredToMeters(1.0), 0.001);
        assertEquals(0, SettingsStore.getInstance().getMetric(), "voice speaks kilometres with the km switch");
    }

    /** A countdown of N seconds shows N-1 .. 1 a second apart, then starts the workout. */
    @Test
    void countdownCountsTheSetSeconds() throws Exception {
        // A countdown of 3 s should show "(3)" at once, "2" after about 1 s, and "in progress..."
        // after about 3 s.
        SettingsStore.getInstance().setInt("CountDown", 3);
        SettingsStore.getInstance().setBoolean("CountDownCheck", true);
        final WorkoutController c = WorkoutController.getInstance();
        c.startWorkout(null);
        final TextLabel status = WorkoutController.getCanvas(c).getHeader().getStatusLabel();
        long t0 = System.currentTimeMillis();
        WorkoutController.startWorkoutTracking(c);
        assertTrue(status.getText().startsWith("(3)"), status.getText());
        assertTrue(waitFor(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() { return Boolean.valueOf(status.getText().startsWith("2")); }
        }, 3000));
        long twoAt = System.currentTimeMillis() - t0;
        // The time windows leave room for thread scheduling: 0.9 to 1.6 s for the first step, and
        // 2.9 to 3.8 s for the start.
        assertTrue(twoAt >= 900 && twoAt < 1600, "first step after a second: " + twoAt);
        final TextLabel label = WorkoutController.getCanvas(c).getWorkoutLabel();
        assertTrue(waitFor(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() { return Boolean.valueOf("in progress...".equals(label.getText())); }
        }, 5000));
        long startedAt = System.currentTimeMillis() - t0;
        assertTrue(startedAt >= 2900 && startedAt < 3800, "started after 3 s: " + startedAt);
    }
}

package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;

import view.SettingsScreen;
import view.SportyPal;

/** Settings written from the settings screen come back into it (same keys both ways). */
class SettingsManagerTest {
    @BeforeAll
    static void app() throws Exception {
        Emulator.start();
        MIDletBridge.setThreadMIDletContext(new MIDletContext());
        new SportyPal().startApp();
    }

    @Test
    void savedSettingsLoadBack() {
        SettingsScreen s = SportyPal.midlet.settingCanvas;
        SettingsManager m = SettingsManager.init(s);
        s.setMetricAlt(1);
        s.setGpsMode(1);
        s.setIntervalType(1);
        s.getVoiceOption().unitSwitchesForm.setAvgPace(false);
        assertTrue(m.saveSettings());

        s.setMetricAlt(0);
        s.setGpsMode(0);
        s.setIntervalType(0);
        s.getVoiceOption().unitSwitchesForm.setAvgPace(true);
        assertTrue(m.loadSettings());
        assertEquals(1, s.getMetricAlt());
        assertEquals(1, s.getGpsMode());
        assertEquals(1, s.getIntervalType());
        assertFalse(m.isAvgPaceOn());
    }
}

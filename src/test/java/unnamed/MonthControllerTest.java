package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;

import standin.WebService;
import view.SportyPal;

/** Workout sync of the month screen against the web-service stand-in. */
class MonthControllerTest {
    private static WebService service;

    @BeforeAll
    static void app() throws Exception {
        service = WebService.start(0, "stubs/data/tracks.json");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + service.getPort());
        Emulator.start();
        MIDletBridge.setThreadMIDletContext(new MIDletContext());
        new SportyPal().startApp();
    }

    @AfterAll
    static void stop() {
        service.stop();
    }

    @Test
    void failedWorkoutListShowsErrorAndEndsLoading() throws Exception {
        SettingsStore.getInstance().setLogged(false);
        MonthController c = MonthController.getExisting();
        c.syncTask.run();
        assertTrue(MonthController.isLoading(c));
        String text = "";
        for (int i = 0; i < 100 && MonthController.isLoading(c); i++) {
            Thread.sleep(50);
        }
        text = MessageDialog.getInstance().getMessageText().getText();
        assertFalse(MonthController.isLoading(c));
        assertEquals(SettingsStore.translate("Error loading workouts"), text);
    }
}

package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.WebService;
import view.SportyPal;

/** The licence screen: a key and a trial request go to the licence server, which refuses both. */
class ActivationManagerTest {
    /**
     * Shared by the whole class and stopped once in stop().
     */
    private static WebService service;

    @BeforeAll
    static void app() throws Exception {
        service = Emulator.startWebService();
        AccountSteps.startAppToAccountChoice();
        AccountSteps.register("Di", "di@example.com", "pass3", 60);
        // The logged flag and the profile e-mail are set by the test itself, not by logging in.
        SettingsStore.getInstance().setLogged(true);
        UserProfile.getInstance().setEmail("di@example.com");
    }

    @AfterAll
    static void stop() {
        service.stop();
    }

    @Test
    void keyAndTrialAreRefusedWithTheAppsMessagesAndNoModuleTurnsOn() throws Exception {
        LicenseScreen2 screen = SportyPal.midlet.licenseCanvas;
        assertSame(screen, AccountSteps.show(screen));

        // a key of the wrong length is refused by the app itself, before any request
        AccountSteps.type(screen.getLicenseField().getInput(), "ABCD-1234");
        ActivationManager.getInstance().startAction.run(); // "Use license"
        assertEquals("Invalid license input", AccountSteps.waitForDialog("Invalid license input"));
        // The length check refuses the key before any request is made, so no task is left pending.
        assertNull(ActivationManager.getInstance().pendingTask);
        // The dialog is released so that the next wait sees the next message and not this one.
        MessageDialog.getInstance().release();

        // At 19 characters in four groups of four, this key passes the app's length check (the
        // 9-character key did not), so it goes to the server, which refuses it.
        AccountSteps.type(screen.getLicenseField().getInput(), "ABCD-1234-EFGH-5678");
        ActivationManager.getInstance().startAction.run();
        assertEquals("Invalid license", AccountSteps.waitForDialog("Invalid license"));
        MessageDialog.getInstance().release();

        ActivationManager.getInstance().pauseAction.run(); // "Trial"
        assertEquals("Trial expired", AccountSteps.waitForDialog("Trial expired"));

        assertFalse(ModuleLicence.getInstance().isModuleActive(3));
        assertFalse(ModuleLicence.getInstance().isModuleActive(4));
    }
}

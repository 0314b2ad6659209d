package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.WebService;
import view.SportyPal;

/**
 * Registering a new user on the "Register new user" screen, in imperial units, after the first run
 * rebuilt the screens.
 */
class UserProfileControllerTest {
    private static WebService service;

    @BeforeAll
    static void app() throws Exception {
        service = Emulator.startWebService();
        AccountSteps.startAppToAccountChoice();
    }

    @AfterAll
    static void stop() {
        service.stop();
    }

    @Test
    void emptyEmailIsRefusedThenRegisterReachesServerTrialIsRefusedAndTrialNoticeLogsIn() throws Exception {
        SettingsStore.getInstance().setMetric(1); // imperial, as chosen at the first run
        UserInfoScreen screen = SportyPal.midlet.registerNewUserCanvas;
        assertSame(screen, AccountSteps.show(screen));

        // Register with nothing filled in: the app's own check, shown on this screen, no request.
        screen.dispatchKey(-6, 2);
        assertEquals("Invalid email", AccountSteps.waitForDialog("Invalid email"));
        assertSame(MessageDialog.getInstance(), screen.getOverlay());
        assertNull(UserProfileController.getInstance().loadingDialog);
        MessageDialog.getInstance().release();

        AccountSteps.type(AccountSteps.textField(screen.getForm(), 0), "ann@example.com");
        AccountSteps.type(AccountSteps.textField(screen.getForm(), 1), "secret1");
        AccountSteps.type(AccountSteps.textField(screen.getForm(), 2), "Ann");
        screen.getForm().setWeight(187); // lb
        UserProfileController.getInstance().onLoadStart.run(); // "Auto": max HR from the birth date
        assertTrue(screen.getForm().getMaxHeartRate() > 0);

        screen.dispatchKey(-6, 2);
        assertEquals("Registration successful", AccountSteps.waitForDialog("Registration successful"));
        // then the trial the app asks for after registering: the stand-in refuses it (code 3)
        assertEquals("Trial expired", AccountSteps.waitForDialog("Trial expired"));
        assertFalse(SettingsStore.getInstance().isLogged());
        assertSame(screen, SportyPal.midlet.getCurrentDisplayable());

        // Behind the gate, at the trial step's success: closing its notice logs the new user in.
        UserProfileController.getInstance().statusText = null;
        new TrialStartTask((ProfileSyncTask) UserProfileController.getInstance().onStatusRefresh).run();
        String notice = SettingsStore.translate("Trial after register");
        assertEquals(notice, AccountSteps.waitForDialog(notice));
        screen.dispatchKey(-5, 1); // OK
        assertSame(SportyPal.midlet.wellcomScreen, Emulator.waitFor(SportyPal.midlet.wellcomScreen));
        assertTrue(SettingsStore.getInstance().isLogged());
        assertEquals("Ann", UserProfile.getInstance().getName());
        assertEquals(187 / 2.2046226200000001, UserProfile.getInstance().getWeight(), 1); // kg

        ApiClient check = new ApiClient();
        assertTrue(check.login("ann@example.com", "secret1"), check.getErrorText());
        assertTrue(check.isSuccess(), check.getErrorText());
        assertEquals("Ann", check.getResponse().getString("palName"));
        assertEquals(84, check.getResponse().getInt("weight")); // kg
    }
}

package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.WebService;
import view.SportyPal;
import view.UserInfoCanvas;

/** "Edit my info": a changed weight is offered for upload on Back, and Yes puts it on the server. */
class ProfileSyncManagerTest {
    private static WebService service;

    @BeforeAll
    static void app() throws Exception {
        service = Emulator.startWebService();
        AccountSteps.startAppToAccountChoice();
        AccountSteps.register("Cy", "cy@example.com", "pass2", 70);
        // logged in with the stored profile the login of this user fills in
        SettingsStore.getInstance().setLogged(true);
        UserProfile.getInstance().setEmail("cy@example.com");
        UserProfile.getInstance().setName("Cy");
        UserProfile.getInstance().setWeight(70);
        UserProfile.getInstance().save();
    }

    @AfterAll
    static void stop() {
        service.stop();
    }

    @Test
    void changedWeightIsUploadedOnYes() throws Exception {
        UserInfoCanvas profile = SportyPal.midlet.profileCanvas;
        assertSame(profile, AccountSteps.show(profile));
        assertEquals(70, (int) profile.getInfoList().getWeightValue());

        profile.getInfoList().setWeight(75);
        profile.dispatchKey(-7, 2); // Back
        assertEquals("Your profile has changed. Upload to web?",
                AccountSteps.waitForDialog("Your profile has changed. Upload to web?"));
        profile.dispatchKey(-5, 1); // Yes (focused)
        assertEquals("Upload successful", AccountSteps.waitForDialog("Upload successful"));

        ApiClient check = new ApiClient();
        check.login("cy@example.com", "pass2");
        assertTrue(check.isSuccess(), check.getErrorText());
        assertEquals(75, check.getResponse().getInt("weight"));
    }
}

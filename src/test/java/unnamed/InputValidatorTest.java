/*
 * Drives login through the Login screen against a local web service on which one account is
 * registered before any test runs, then logs off from the account menu. The two tests run in their
 * declared order and share the app state. The second test starts from the logged-in session the
 * first one leaves behind, so run alone it fails its first assertion.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import standin.WebService;
import view.SportyPal;

/** Logging in on the Login screen (and then off from the account menu) against the stand-in. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class InputValidatorTest {
    private static WebService service;

    @BeforeAll
    static void app() throws Exception {
        // Started before the app, so the registration below has a service to talk to.
        service = Emulator.startWebService();
        AccountSteps.startAppToAccountChoice();
        // Registers the account that the login test uses. Name, email and weight 82 are what the
        // profile checks at the end read back.
        AccountSteps.register("Bob", "bob@example.com", "pass1", 82);
    }

    @AfterAll
    static void stop() {
        service.stop();
    }

    @Test
    @Order(1)
    void emptyEmailAndWrongPasswordAreRefusedRightOneLogsIn() throws Exception {
        LoginCanvas login = SportyPal.midlet.loginCanvas;
        assertSame(login, AccountSteps.show(login));

        // Submitting with the fields still empty is refused. The null listener below shows that no
        // request was begun.
        login.dispatchKey(-6, 2);
        assertEquals("Invalid email", AccountSteps.waitForDialog("Invalid email"));
        assertNull(InputValidator.getInstance().listener); // refused before any request
        // Closes the dialog, so the next attempt starts with none showing.
        MessageDialog.getInstance().release();

        AccountSteps.type(login.getEmailPrompt().getInput(), "bob@example.com");
        AccountSteps.type(login.getPasswordPrompt().getInput(), "wrong");
        login.dispatchKey(-6, 2);
        // A well-formed email with a wrong password gets its own message and leaves the store
        // logged out.
        assertEquals("Wrong password", AccountSteps.waitForDialog("Wrong password"));
        assertFalse(SettingsStore.getInstance().isLogged());
        MessageDialog.getInstance().release();

        AccountSteps.type(login.getPasswordPrompt().getInput(), "pass1");
        login.dispatchKey(-6, 2);
        assertEquals("Login successful", AccountSteps.waitForDialog("Login successful"));
        assertSame(SportyPal.midlet.wellcomScreen, Emulator.waitFor(SportyPal.midlet.wellcomScreen));
        assertTrue(SettingsStore.getInstance().isLogged());
        // Success also fills the profile from the account registered in app(); the weight comes
        // back as a number.
        assertEquals("Bob", UserProfile.getInstance().getName());
        assertEquals(82, (int) UserProfile.getInstance().getWeight());
        assertEquals("bob@example.com", UserProfile.getInstance().getEmail());
    }

    @Test
    @Order(2)
    void logOffLeavesTheAccountAndReturnsToTheChoice() throws Exception {
        // Relies on the session left by the first test, which the Order annotations run first.
        assertTrue(SettingsStore.getInstance().isLogged());
        LoggedInMenuScreen menu = SportyPal.midlet.logOffCanvas;
        assertSame(menu, AccountSteps.show(menu));

        Actions.peekInstance().resumeAction.run(); // the "Logoff" button's action
        // Log-off clears the logged flag before the screen change, so it is checked without
        // waiting.
        assertFalse(SettingsStore.getInstance().isLogged());
        assertSame(SportyPal.midlet.mainRegisterCanvas, Emulator.waitFor(SportyPal.midlet.mainRegisterCanvas));
    }
}

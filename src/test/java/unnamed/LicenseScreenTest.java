/*
 * Walks the first-start screens of a freshly started app in order. Each step checks what the
 * previous key press stored, then waits for the next screen.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import view.SportyPal;

/** The start path: loading, licence (Accept stores it), units and language (Next), welcome (Skip), home. */
class LicenseScreenTest {
    @BeforeAll
    static void app() throws Exception {
        Emulator.startApp();
    }

    @Test
    void acceptThenUnitsThenSkipLeadHome() throws Exception {
        assertSame(SportyPal.midlet.agreementCanvas, Emulator.waitFor(SportyPal.midlet.agreementCanvas));
        assertFalse(SettingsStore.getInstance().isAcceptedLicense());

        // Accepting stores the flag before the next screen shows, so the flag is checked without
        // waiting.
        SportyPal.midlet.agreementCanvas.dispatchKey(-6, 2);
        assertTrue(SettingsStore.getInstance().isAcceptedLicense());
        assertSame(SportyPal.midlet.startSettingsCanvas, Emulator.waitFor(SportyPal.midlet.startSettingsCanvas));

        UnitsSettingsScreen units = SportyPal.midlet.startSettingsCanvas;
        // Unit choice 1 and flag entry 1 are read back below as metric 1 and language mk_MK.
        units.getUnitSwitch().select(1);
        units.getFlagList().selectIndex2(1);
        units.dispatchKey(-6, 2);
        assertTrue(SettingsStore.getInstance().isEditMeasurements());
        assertEquals(1, SettingsStore.getInstance().getMetric());
        assertEquals("mk_MK", SettingsStore.getInstance().getString("language"));
        assertSame(SportyPal.midlet.mainRegisterCanvas, Emulator.waitFor(SportyPal.midlet.mainRegisterCanvas));

        // thirdAction of the current buttons acts as Skip on the account choice screen.
        ButtonActions.current().thirdAction.run();
        assertSame(SportyPal.midlet.wellcomScreen, Emulator.waitFor(SportyPal.midlet.wellcomScreen));
    }
}

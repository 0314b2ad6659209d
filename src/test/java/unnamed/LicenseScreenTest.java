package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import javax.microedition.lcdui.Displayable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;

import view.SportyPal;

/** The start path: loading, licence (Accept stores it), units and language (Next), welcome (Skip), home. */
class LicenseScreenTest {
    @BeforeAll
    static void app() throws Exception {
        Emulator.start();
        MIDletBridge.setThreadMIDletContext(new MIDletContext());
        new SportyPal().startApp();
    }

    private static Displayable waitFor(Displayable d) throws InterruptedException {
        for (int i = 0; i < 200 && SportyPal.midlet.getCurrentDisplayable() != d; i++) {
            Thread.sleep(50);
        }
        return SportyPal.midlet.getCurrentDisplayable();
    }

    @Test
    void acceptThenUnitsThenSkipLeadHome() throws Exception {
        assertSame(SportyPal.midlet.agreementCanvas, waitFor(SportyPal.midlet.agreementCanvas));
        assertFalse(SettingsStore.getInstance().isAcceptedLicense());

        SportyPal.midlet.agreementCanvas.dispatchKey(-6, 2);
        assertTrue(SettingsStore.getInstance().isAcceptedLicense());
        assertSame(SportyPal.midlet.startSettingsCanvas, waitFor(SportyPal.midlet.startSettingsCanvas));

        UnitsSettingsScreen units = SportyPal.midlet.startSettingsCanvas;
        units.getUnitSwitch().select(1);
        units.getFlagList().selectIndex2(1);
        units.dispatchKey(-6, 2);
        assertTrue(SettingsStore.getInstance().isEditMeasurements());
        assertEquals(1, SettingsStore.getInstance().getMetric());
        assertEquals("mk_MK", SettingsStore.getInstance().getString("language"));
        assertSame(SportyPal.midlet.mainRegisterCanvas, waitFor(SportyPal.midlet.mainRegisterCanvas));

        ButtonActions.current().thirdAction.run();
        assertSame(SportyPal.midlet.wellcomScreen, waitFor(SportyPal.midlet.wellcomScreen));
    }
}

package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;

import view.MainScreen;
import view.SportyPal;

/** The home screen's menu: each label opens the screen it names. */
class WorkoutScreenController2Test {
    @BeforeAll
    static void app() throws Exception {
        Emulator.start();
        MIDletBridge.setThreadMIDletContext(new MIDletContext());
        new SportyPal().startApp();
    }

    private static Displayable pick(Command c) throws InterruptedException {
        MainScreen home = SportyPal.midlet.wellcomScreen;
        SportyPal.midlet.switchDisplayable(home);
        for (int i = 0; i < 50 && Display.getDisplay(SportyPal.midlet).getCurrent() != home; i++) {
            Thread.sleep(20);
        }
        WorkoutScreenController2.getExistingInstance().commandAction(c, home);
        Displayable now = null;
        for (int i = 0; i < 50 && (now = Display.getDisplay(SportyPal.midlet).getCurrent()) == home; i++) {
            Thread.sleep(20);
        }
        return now;
    }

    @Test
    void menuLabelsOpenTheirScreens() throws Exception {
        MainScreen home = SportyPal.midlet.wellcomScreen;
        SettingsStore.getInstance().setLogged(false);
        assertSame(SportyPal.midlet.settingCanvas, pick(home.getSettingsCommand()));
        assertSame(SportyPal.midlet.weatherCanvas, pick(home.getWeatherCommand()));
        // Profile is the account: registration while logged out.
        assertSame(SportyPal.midlet.mainRegisterCanvas, pick(home.getProfileCommand()));
    }
}

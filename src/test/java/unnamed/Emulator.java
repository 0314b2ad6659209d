package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.util.MemoryRecordStoreManager;

import standin.WebService;
import view.SportyPal;

/** Test helper: MicroEmulator's device without a window, set up once per JVM. */
final class Emulator {
    private static Common common;

    static synchronized Common start() throws Exception {
        if (common == null) {
            EmulatorContext context = new EmulatorContext() {
                private final DisplayComponent display = new NoUiDisplayComponent();
                private final InputMethod input = new J2SEInputMethod();
                private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
                private final FontManager fonts = new J2SEFontManager();

                public DisplayComponent getDisplayComponent() { return display; }
                public InputMethod getDeviceInputMethod() { return input; }
                public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
                public FontManager getDeviceFontManager() { return fonts; }
                public InputStream getResourceAsStream(String name) { return Emulator.class.getResourceAsStream(name); }
                public boolean platformRequest(String url) { return false; }
            };
            common = new Common(context);
            common.setRecordStoreManager(new MemoryRecordStoreManager());
            DeviceImpl device = DeviceImpl.create(context, Emulator.class.getClassLoader(),
                    DeviceImpl.RESIZABLE_LOCATION, J2SEDevice.class);
            common.setDevice(device);
            DeviceFactory.setDevice(device);
            MIDletBridge.setMicroEmulator(common);
        }
        return common;
    }

    /** Sets up the device and starts the app (SportyPal.midlet) on this thread's MIDlet context. */
    static void startApp() throws Exception {
        start();
        MIDletBridge.setThreadMIDletContext(new MIDletContext());
        new SportyPal().startApp();
        // The start's loading ends by reloading the stored workouts; tests begin after it.
        for (int i = 0; i < 200 && SportyPal.midlet.getCurrentDisplayable() == SportyPal.midlet.loadCanvas; i++) {
            Thread.sleep(50);
        }
    }

    /** Starts the web-service stand-in on a free port and points this JVM's HTTP proxy at it. */
    static WebService startWebService() throws Exception {
        WebService service = WebService.start(0, "stubs/data/tracks.json");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(service.getPort()));
        return service;
    }

    /** Waits (up to 10 s) until d is the app's current displayable; returns the current one then. */
    static Displayable waitFor(Displayable d) throws InterruptedException {
        for (int i = 0; i < 200 && SportyPal.midlet.getCurrentDisplayable() != d; i++) {
            Thread.sleep(50);
        }
        return SportyPal.midlet.getCurrentDisplayable();
    }
}

/*
 * Drives the weather screen with GPS fixes written to temporary files and a local web service,
 * waiting on label texts because the lookup and forecast arrive later. Each test first clears the
 * saved weather coordinates, then opens the screen with one GPS file or none. It checks the shown
 * place, the forecast values in metric or imperial units, and that the GPS returned by
 * getUpdateTimer is released. The service started in setup is shared by all tests and stopped
 * after them.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import view.SportyPal;
import view.WeatherCanvas;

/**
 * The weather screen against the web-service stand-in (places from stubs/data/weather.json) and
 * the GPS stand-in: the averaged fix is looked up, its forecast shown, the GPS stopped.
 */
class WeatherControllerTest {
    private static standin.WebService service;
    private static String skopje;
    private static String ljubljana;

    @BeforeAll
    static void app() throws Exception {
        service = Emulator.startWebService();
        skopje = track("41.9970 21.4320 240\n41.9972 21.4322 240\n41.9974 21.4324 240\n");
        ljubljana = track("46.0500 14.5000 295\n46.0502 14.5002 295\n46.0504 14.5004 295\n");
        Emulator.startApp();
        // Polls up to 400 times 50 ms, about 20 s, for the screen to be created; no failure is
        // raised here if it never is.
        for (int i = 0; i < 400 && SportyPal.midlet.weatherCanvas == null; i++) {
            Thread.sleep(50);
        }
    }

    @AfterAll
    static void stop() {
        service.stop();
    }

    /**
     * Writes the fixes to a temporary file deleted at exit and returns its path for the gps.track
     * property.
     */
    private static String track(String fixes) throws Exception {
        File f = File.createTempFile("weather-gps", ".txt");
        f.deleteOnExit();
        Files.write(f.toPath(), fixes.getBytes("UTF-8"));
        return f.getPath();
    }

    /** Opens the weather screen as the home menu does, with the given GPS file (null: no GPS). */
    private static WeatherCanvas open(String gps) {
        // Set or cleared before the switch, so the lookup begun by showing the screen reads the
        // chosen file.
        if (gps == null) {
            System.clearProperty("gps.track");
        } else {
            System.setProperty("gps.track", gps);
        }
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.weatherCanvas);
        return SportyPal.midlet.weatherCanvas;
    }

    private static void waitFor(TextLabel label, String text) throws InterruptedException {
        // Waits up to 300 times 50 ms, about 15 s, for the exact text, then asserts it so a
        // timeout fails showing both values.
        for (int i = 0; i < 300 && !text.equals(label.getText()); i++) {
            Thread.sleep(50);
        }
        assertEquals(text, label.getText());
    }

    private static void waitForGpsStop(WeatherController c) throws InterruptedException {
        // The GPS counts as stopped once getUpdateTimer returns null, with a wait of at most 100
        // times 50 ms, about 5 s.
        for (int i = 0; i < 100 && WeatherController.getUpdateTimer(c) != null; i++) {
            Thread.sleep(50);
        }
        assertNull(WeatherController.getUpdateTimer(c), "GPS still running");
    }

    /**
     * Both coordinates go to 0 before each test, so a position saved by an earlier test does not
     * feed this one.
     */
    private static void clearSavedPosition() {
        SettingsStore.getInstance().setDouble("WeatherLat", 0);
        SettingsStore.getInstance().setDouble("WeatherLng", 0);
    }

    @Test
    void fixNearEachPlaceShowsItsForecastAndStopsTheGps() throws Exception {
        clearSavedPosition();
        WeatherController c = WeatherController.getInstance();
        WeatherCanvas v = open(skopje);
        waitFor(v.getCityLabel(), "Skopje - Macedonia");
        assertEquals("27 C", v.getCurrentTempLabel().getText());
        assertEquals("35 %", v.getHumidityValue().getText());
        assertEquals("16.09 km", v.getVisibilityValue().getText());
        assertEquals("4.83 km/h", v.getWindValue().getText());
        assertEquals("16 C", v.getLowerTemp1().getText());
        assertEquals("28 C", v.getUpperTemp2().getText());
        assertEquals("http://icons.example/Images/Style/Weather/c34.png", v.getForecastIcon2().getUrl());
        waitForGpsStop(c);
        // The three Skopje fixes average (41.9970 + 41.9972 + 41.9974) / 3 = 41.9972, which is the
        // latitude saved.
        assertEquals(41.9972, SettingsStore.getInstance().getDouble("WeatherLat"), 1e-6);

        c.locationCallback.run();
        v = open(ljubljana);
        waitFor(v.getCityLabel(), "Ljubljana - Slovenia");
        assertEquals("19 C", v.getCurrentTempLabel().getText());
        assertEquals("http://icons.example/Images/Style/Weather/c30.png", v.getCurrentIcon().getUrl());
        waitForGpsStop(c);
    }

    @Test
    void imperialUnitsAskForFahrenheit() throws Exception {
        clearSavedPosition();
        // Restored to 1 in the finally block, so the other tests keep metric units even if an
        // assertion here fails.
        SettingsStore.getInstance().setInt("metricDistance", 0);
        try {
            WeatherCanvas v = open(ljubljana);
            waitFor(v.getCityLabel(), "Ljubljana - Slovenia");
            assertEquals("66 F", v.getCurrentTempLabel().getText());
            assertEquals("6.21 mi", v.getVisibilityValue().getText());
            assertEquals("5 mph", v.getWindValue().getText());
            assertEquals("72 F", v.getUpperTemp1().getText());
        } finally {
            SettingsStore.getInstance().setInt("metricDistance", 1);
        }
        waitForGpsStop(WeatherController.getInstance());
    }

    @Test
    void noFixAndNoSavedPositionStaysNotAvailable() throws Exception {
        clearSavedPosition();
        WeatherCanvas v = open(null);
        waitFor(v.getUpdatingLabel(), "Location not updated.");
        // The extra half second gives a late result time to appear, yet the labels must still read
        // n/a.
        Thread.sleep(500);
        assertEquals("n/a", v.getCityLabel().getText());
        assertEquals("n/a", v.getCurrentTempLabel().getText());
        assertEquals("n/a", v.getForecastDay1().getText());
        assertNull(v.getCurrentIcon().getUrl());
        assertNull(WeatherController.getUpdateTimer(WeatherController.getInstance()));
    }

    @Test
    void backWhileSearchingStopsTheGpsAndGoesHome() throws Exception {
        clearSavedPosition();
        WeatherController c = WeatherController.getInstance();
        WeatherCanvas v = open(skopje);
        GpsTracker gps = null;
        // Waits up to 100 times 20 ms for the GPS to start, so the key arrives while it is still
        // searching.
        for (int i = 0; i < 100 && (gps = WeatherController.getUpdateTimer(c)) == null; i++) {
            Thread.sleep(20);
        }
        assertNotNull(gps);
        v.dispatchKey(-7, 2);
        assertSame(SportyPal.midlet.wellcomScreen, SportyPal.midlet.getCurrentDisplayable());
        assertTrue(gps.isPaused());
        // The screen must both pause the GPS object and drop its reference to it.
        assertNull(WeatherController.getUpdateTimer(c));
        Thread.sleep(3500); // three fixes would have come by now: none is used
        assertEquals("n/a", v.getCityLabel().getText());
    }
}

/*
 * Drives the emulated app's home screen through its controller and widgets, with the app and a
 * local web service started once for the whole class and shared by every test. home() and pick()
 * switch to the home screen and poll the Display until it changes, and dialogText() polls the
 * shared MessageDialog. save() writes workouts straight to storage so the totals have data. Tests
 * toggle the logged-in flag in SettingsStore, and the ones that set it to true set it back to
 * false before they end.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.WebService;
import view.MainScreen;
import view.SportyPal;

/** The home screen: menu, sport carousel, totals, Year list, Plan gate, exit question. */
class WorkoutScreenController2Test {
    private static WebService service;

    /**
     * One app and one service serve all tests, so a screen's state carries over from one test to
     * the next.
     */
    @BeforeAll
    static void app() throws Exception {
        service = Emulator.startWebService();
        Emulator.startApp();
    }

    @AfterAll
    static void stop() {
        service.stop();
    }

    /**
     * Polls every 20 ms, at most 100 times (about 2 s), until the home screen is both current and
     * shown; after the limit it returns anyway and leaves the failure to the caller's asserts.
     */
    private static MainScreen home() throws InterruptedException {
        MainScreen home = SportyPal.midlet.wellcomScreen;
        SportyPal.midlet.switchDisplayable(home);
        for (int i = 0; i < 100 && (Display.getDisplay(SportyPal.midlet).getCurrent() != home || !home.isShown()); i++) {
            Thread.sleep(20);
        }
        // A fixed pause after the screen appears, so its activation work has run before a test
        // reads its widgets.
        Thread.sleep(100); // onActivate
        return home;
    }

    /**
     * Polls every 50 ms, at most 100 times (about 5 s), and returns the last text read, so a wrong
     * message appears in the caller's assertEquals.
     */
    private static String dialogText(String expected) throws InterruptedException {
        String text = "";
        for (int i = 0; i < 100 && !expected.equals(text = MessageDialog.getInstance().getMessageText().getText()); i++) {
            Thread.sleep(50);
        }
        return text;
    }

    private static void save(int sport, Date date, double metres, double seconds, double kcal) {
        Workout w = new Workout(new Sport(sport));
        w.setDate(date);
        w.setDistance(metres);
        w.setTotalTime(seconds);
        w.setCalories(kcal);
        w.saveWorkout(true);
    }

    /**
     * Calls commandAction directly with the home screen as source, as a menu choice would, then
     * waits up to about 1 s for another displayable; if none appears, home is returned and the
     * caller's assertSame fails.
     */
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
        // The logged-in flag decides where Profile leads, so it is set before each pick.
        SettingsStore.getInstance().setLogged(false);
        assertSame(SportyPal.midlet.settingCanvas, pick(home.getSettingsCommand()));
        assertSame(SportyPal.midlet.weatherCanvas, pick(home.getWeatherCommand()));
        // Profile is the account: registration while logged out.
        assertSame(SportyPal.midlet.mainRegisterCanvas, pick(home.getProfileCommand()));
        // ... and the account menu while logged in.
        SettingsStore.getInstance().setLogged(true);
        assertSame(SportyPal.midlet.logOffCanvas, pick(home.getProfileCommand()));
        SettingsStore.getInstance().setLogged(false);
    }

    @Test
    void carouselHidesProSportsAndKeepsTheChosenOne() throws Exception {
        MainScreen home = home();
        Carousel bar = home.getToolbar();
        // Without module 3 the pro-only sports (MTB, Road-cycling) are not offered.
        bar.selectIndex(99);
        // Selecting index 99 lands on the last item, so index + 1 is the item count: every sport
        // name minus the two pro-only ones.
        assertEquals(Sport.SPORT_NAMES.length - 2, bar.getSelectedIndex() + 1);
        for (int i = bar.getSelectedIndex(); i >= 0; i--) {
            bar.selectIndex(i);
            assertFalse(Sport.isValidSport(bar.getSelectedItem().getValue()), bar.getSelectedItem().getText());
        }
        // The loop stops on index 0, so this checks the first offered sport.
        assertEquals(SettingsStore.translate("Golfing"), bar.getSelectedItem().getText());
        // A key step picks the next sport and stores it as workoutType.
        home.setFocus(bar);
        // The same key code is sent with 1 and then 2, as the other tests do for one key action;
        // it moves the carousel from index 0 to 1.
        home.dispatchKey(-3, 1);
        home.dispatchKey(-3, 2);
        assertEquals(1, bar.getSelectedIndex());
        int sport = bar.getSelectedItem().getValue();
        assertEquals(sport, SettingsStore.getInstance().getWorkoutType());
        // Leaving the screen writes the choice to "WellcomeStorage"; coming back restores it.
        home.onDeactivate();
        // Record 1 of that store holds the carousel index written by onDeactivate.
        assertEquals(1, new RecordStorage("WellcomeStorage").readRecord(1).getInt("GalleryIndex"));
        // Moving to 4 without leaving writes nothing, so loadSettings brings back the stored 1.
        bar.selectIndex(4);
        WorkoutScreenController2.getExistingInstance().loadSettings();
        assertEquals(1, bar.getSelectedIndex());
        assertEquals(sport, SettingsStore.getInstance().getWorkoutType());
    }

    @Test
    void totalsAndYearListFollowSavedWorkouts() throws Exception {
        Calendar other = Calendar.getInstance();
        // One month back, or one forward in January, so both months fall in the same year and the
        // Year list shows both.
        other.add(Calendar.MONTH, other.get(Calendar.MONTH) == Calendar.JANUARY ? 1 : -1);
        // This month: 5000 + 2500 = 7500 m, 1800 + 1500 = 3300 s (00:55:00) and 300 + 150 = 450
        // kcal over two workouts; the other month has 20000 m and 600 kcal.
        save(1, new Date(), 5000, 1800, 300);
        save(4, new Date(), 2500, 1500, 150);
        save(2, other.getTime(), 20000, 3600, 600);
        MainScreen home = home();
        // Runs the refresh task directly, so the totals are computed before the asserts read them.
        WorkoutScreenController2.getExistingInstance().monthTask.run();

        // Month tab: this month's count and sums; the bar is this month's kcal against the
        // year's busiest month (450 of 600).
        ActivityStatsScreen month = home.getMonthTab();
        assertEquals("2", month.getSpeedValue().getText());
        assertEquals(RouteViewUnits.formatPreferredDistance(7500), month.getDistanceValue().getText());
        assertEquals("00:55:00", month.getTimeValue().getText());
        assertEquals(RouteViewUnits.formatPreferredEnergy(450), month.getCaloriesValue().getText());
        // 450 / 600 = 0.75, shown as 75.
        assertEquals(75, month.getProgressBar().getPercent());

        // Year tab: one row per month with its count and distance; firing a row opens that month.
        PagedListCanvas rows = home.getYearTab().getMenuList();
        assertEquals(2, rows.getItemCount());
        int otherRow = -1;
        for (int i = 0; i < 2; i++) {
            ProgressPanel row = (ProgressPanel) rows.getItemAt(i);
            // A row's value is its month number, which tells the other month's row apart from this
            // month's.
            boolean isOther = row.getValue() == new CalendarDate(other.getTime()).getMonth();
            assertEquals(isOther ? "1" : "2", row.getLeftLabel().getText());
            assertEquals(RouteViewUnits.formatPreferredDistance(isOther ? 20000 : 7500), row.getRightLabel().getText());
            if (isOther) {
                otherRow = i;
            }
        }
        assertTrue(otherRow >= 0);
        rows.selectAndRefresh(otherRow);
        // Runs the action that opens the selected row's month; the loop after it waits for
        // monthCanvas to become current.
        WorkoutScreenController2.getExistingInstance().syncTask.run();
        for (int i = 0; i < 100 && Display.getDisplay(SportyPal.midlet).getCurrent() != SportyPal.midlet.monthCanvas; i++) {
            Thread.sleep(20);
        }
        assertSame(SportyPal.midlet.monthCanvas, Display.getDisplay(SportyPal.midlet).getCurrent());
        MonthWorkoutList shown = SportyPal.midlet.monthCanvas.getListener();
        assertEquals(new CalendarDate(other.getTime()).getMonth(), shown.getMonth());
        assertEquals(1, shown.getWorkoutCount());
    }

    @Test
    void planNeedsLoginThenModule3() throws Exception {
        MainScreen home = home();
        // Module 3 is never granted here, so the keypad layout has no Plan tab.
        assertNull(home.getPlanTab());
        SettingsStore.getInstance().setLogged(false);
        // This task is the Plan gate; while logged out it stops at the login message.
        WorkoutScreenController2.getExistingInstance().exportTask.run();
        String login = SettingsStore.translate("You need to login first in order to use this feature.");
        assertEquals(login, dialogText(login));
        // Logged in, the module check asks the server and then offers a trial.
        SettingsStore.getInstance().setLogged(true);
        WorkoutScreenController2.getExistingInstance().exportTask.run();
        String trial = SettingsStore.translate("This feature requires a SportyPal Pro subscription which you currently do not have. Would you like to request a trial?");
        assertEquals(trial, dialogText(trial));
        // Resets the login flag and closes the dialog, so later tests do not start behind it.
        SettingsStore.getInstance().setLogged(false);
        MessageDialog.getInstance().release();
    }

    @Test
    void backAsksBeforeExit() throws Exception {
        MainScreen home = home();
        // Key -7 is Back; the exit question must appear while home stays current.
        home.dispatchKey(-7, 2);
        String question = SettingsStore.translate("Are you sure you want to exit the application?");
        assertEquals(question, dialogText(question));
        assertSame(home, Display.getDisplay(SportyPal.midlet).getCurrent());
        MessageDialog.getInstance().release();
    }
}

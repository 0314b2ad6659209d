/*
 * Drives MonthController and its month screen in a running app with a local web service. The tests
 * save workouts into the store, switch between the month and day tabs, step between months, sort,
 * delete, and run a sync that fails with the user logged out. All tests share the app, the
 * controller from getExisting and the workout store, so workouts saved by one test stay for later
 * ones. The unannotated tests take JUnit's default order value, which runs before the
 * Integer.MAX_VALUE one.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.Vector;

import javax.microedition.location.Coordinates;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import standin.WebService;
import view.MonthWorkoutsScreen;
import view.SportyPal;

/** Workout sync of the month screen against the web-service stand-in. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MonthControllerTest {
    private static WebService service;

    @BeforeAll
    static void app() throws Exception {
        service = Emulator.startWebService();
        Emulator.startApp();
    }

    @AfterAll
    static void stop() {
        service.stop();
    }

    /** Last: the sync ends on a timer thread that refreshes both lists after loading is cleared. */
    @Test
    @Order(Integer.MAX_VALUE)
    void failedWorkoutListShowsErrorAndEndsLoading() throws Exception {
        // With the user logged out, the workout list cannot be loaded, which is the error path
        // checked here.
        SettingsStore.getInstance().setLogged(false);
        MonthController c = MonthController.getExisting();
        c.syncTask.run();
        // run() sets loading at once and finishes in the background, so the flag is still set
        // right after.
        assertTrue(MonthController.isLoading(c));
        String text = "";
        // Polls at most 100 times at 50 ms, so up to 5 s, for loading to clear.
        for (int i = 0; i < 100 && MonthController.isLoading(c); i++) {
            Thread.sleep(50);
        }
        text = MessageDialog.getInstance().getMessageText().getText();
        assertFalse(MonthController.isLoading(c));
        assertEquals(SettingsStore.translate("Error loading workouts"), text);
    }

    @Test
    void dayLayoutComesBackAfterLeavingTheScreen() {
        MonthController c = MonthController.getExisting();
        MonthWorkoutsScreen v = SportyPal.midlet.monthCanvas;
        c.daySelectTask.run();
        v.onDeactivate();
        v.onActivate();
        assertFalse(v.isSortEnabled());
        assertTrue(v.getRightListPanel().isVisible());
        // Choosing the day tab and then leaving and re-entering the screen keeps the day layout:
        // sorting off, right list shown, left list hidden.
        assertFalse(v.getLeftListPanel().isVisible());
    }

    /** A finished workout of 2025 saved through Workout (one sample carries its time and distance). */
    private static Workout saved(int month, int day, double metres, double seconds, double calories) {
        // Month is a zero-based Calendar constant. The fixed 08:00 time keeps each workout on its
        // given day.
        Workout w = new Workout(new Sport(1));
        Calendar c = Calendar.getInstance();
        c.set(2025, month, day, 8, 0, 0);
        w.setDate(c.getTime());
        w.addCoordinate(new LocationSample(new Coordinates(41.99, 21.43, 240), c.getTime().getTime(), seconds, metres, 0, false, false));
        w.setCalories(calories);
        // Saves into WorkoutStore, where the month summaries and lists below find it.
        w.saveWorkout(true);
        return w;
    }

    private static String km(MonthWorkoutsScreen v, int row) {
        // The distance text of a left-list row is its bottom-right button. The sort checks compare
        // it with the first workout's distance.
        return ((ImagePickerPanel) v.getLeftList().getItemAt(row)).getBottomRightButton().getText();
    }

    /**
     * Two workouts in April and one in March: both tabs with their totals, previous/next month,
     * each sort command, and deleting one from its details.
     */
    @Test
    void monthTabsTotalsNavigationSortAndDelete() throws Exception {
        Workout far = saved(Calendar.APRIL, 3, 12000, 1200, 300);   // longest
        Workout late = saved(Calendar.APRIL, 10, 5000, 2400, 400);  // newest, most kcal, longest time
        Workout march = saved(Calendar.MARCH, 20, 3000, 1200, 100);
        MonthController c = MonthController.getExisting();
        MonthWorkoutsScreen v = SportyPal.midlet.monthCanvas;
        YearWorkouts year = WorkoutStore.getInstance().getMonth(2025);
        MonthWorkoutList april = WorkoutStore.getInstance().getSummary(2025, new CalendarDate(far.getDate()).getMonth());
        c.showSelection(april, year);
        c.refreshAll(april, year);

        // Month tab: the two April workouts, 12000 + 5000 = 17000 m and 300 + 400 = 700 kcal.
        c.monthSelectTask.run();
        assertEquals(2, v.getLeftList().getItemCount());
        assertEquals("2", v.getWrkValueLabel().getText());
        assertEquals(RouteViewUnits.formatDistanceDecimals(17000), v.getDistanceValueLabel().getText());
        assertEquals(RouteViewUnits.formatPreferredEnergy(700), v.getCaloriesValueLabel().getText());
        c.daySelectTask.run();
        // The day tab lists all three saved workouts, March included: 12000 + 5000 + 3000 = 20000
        // m.
        assertEquals(3, v.getRightList().getItemCount());
        assertEquals("3", v.getWrkValueLabel().getText());
        assertEquals(RouteViewUnits.formatDistanceDecimals(20000), v.getDistanceValueLabel().getText());

        // previous month, then next: the list holds only that month's rows
        c.monthSelectTask.run();
        // Two April rows become one March row, so the child count must drop by exactly one. Old
        // rows are removed, not kept behind.
        int children = v.getLeftList().getChildren().count();
        // Here reloadTask acts as the step to the previous month and registerTask as the step to
        // the next.
        c.reloadTask.run();
        assertSame(march, v.getListener().getWorkoutAt(0));
        assertEquals(1, v.getLeftList().getItemCount());
        assertEquals(children - 1, v.getLeftList().getChildren().count());
        assertEquals("1", v.getWrkValueLabel().getText());
        c.registerTask.run();
        assertEquals(2, v.getListener().getWorkoutCount());

        // each sort puts its largest first
        Object[][] sorts = { { v.getSortDistanceCommand(), far }, { v.getSortCaloriesCommand(), late },
                { v.getSortDistanceCommand(), far }, { v.getSortTimeCommand(), late },
                { v.getSortDistanceCommand(), far }, { v.getSortDateCommand(), late } };
        // Distance sorts sit between the others, so the calories, time and date sorts must each
        // move late ahead of far.
        for (int i = 0; i < sorts.length; i++) {
            c.commandAction((javax.microedition.lcdui.Command) sorts[i][0], v);
            Workout first = (Workout) sorts[i][1];
            assertSame(first, v.getListener().getWorkoutAt(0), "sort " + i);
            // The row text must follow the new order as well as the listener's data.
            assertEquals(RouteViewUnits.formatDistanceDecimals(first.getDistance()), km(v, 0), "sort " + i);
        }

        // delete from the details: the confirm question, then "yes"
        SportyPal.midlet.workoutDetailsCanvas.setListener(far);
        WorkoutScreenController wc = WorkoutScreenController.getInstance(SportyPal.midlet.workoutDetailsCanvas);
        wc.commandAction(SportyPal.midlet.workoutDetailsCanvas.getDeleteCommand(), SportyPal.midlet.workoutDetailsCanvas);
        assertEquals(SettingsStore.translate("Are you sure you want to delete the workout ?"),
                MessageDialog.getInstance().getMessageText().getText());
        // The delete command itself removes nothing; far is still stored until statsAction answers
        // the question.
        assertTrue(WorkoutStore.getInstance().getWorkouts().contains(far));
        wc.statsAction.run();
        assertFalse(WorkoutStore.getInstance().getWorkouts().contains(far));
        // April's summary drops from two workouts to one.
        assertEquals(1, WorkoutStore.getInstance().getSummary(2025, new CalendarDate(far.getDate()).getMonth()).getWorkoutCount());
        assertEquals(0, far.partCount()); // its sample store was cleared
    }
}

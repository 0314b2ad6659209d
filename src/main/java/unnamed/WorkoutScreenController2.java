/*
 * Drives the main workout screen. It fills the month tab with today's totals, the year tab with
 * one row per month of the current year, and the plan tab with progress from a WorkoutStats
 * object. It saves and restores the tab, list and gallery selections through WellcomeSettings. It
 * is a lazy singleton whose screen is replaced on every getInstance call, so each method acts on
 * the screen passed last. The Runnable fields are helper tasks built around this controller, and
 * the static accessors at the end let those tasks reach its private state.
 */
package unnamed;

import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class WorkoutScreenController2 implements CommandListener {

    /**
     * Created on the first getInstance call; getExistingInstance returns null before that.
     */
    private static WorkoutScreenController2 instance;
    private view.MainScreen screen;
    /**
     * Written and read only through the static setSelectedWorkout and getSelectedWorkout
     * accessors.
     */
    private MonthWorkoutList selectedWorkout;
    /**
     * Set to true by loadSettings, even when loading fails with an exception; saveSettings does
     * nothing while it is false.
     */
    private boolean loaded = false;
    public Runnable syncTask = new OpenMonthTask(this);
    public Runnable updateTask = new ResumeCheckTask(this);
    Workout authManager = null;
    public Runnable listTask = new ContinueWorkoutTask(this);
    public Runnable historyTask = new ResetTask(this);
    public Runnable chartTask = new AnimateSpeedTask(this);
    public Runnable statsTask = new OpenTrackTask(this);
    public Runnable goalTask = new StartWorkoutTask(this);
    public Runnable profileTask = new OpenGoalTask(this);
    private Runnable firstCommandTask = new OpenSettingsTask2(this);
    public Runnable backTask = new ConfirmExitTask(this);
    public Runnable weekTask = new ExitTask2(this);
    public Runnable monthTask = new RunAndRefreshTask(this);
    public Runnable yearTask = new MonthViewLoader(this);
    /**
     * Assigned by initSettings; refreshSettings reads it and would dereference null if called
     * first.
     */
    WorkoutStats settings;
    ApiClient pendingDialog;
    public Runnable reportTask = new UpdateTask3(this);
    public Runnable exportTask = new OnlineCheckTask(this);
    private Runnable refreshTask = new WaitForResponseTask2(this);
    public Runnable logoutTask = new RefreshTask3(this);
    private Runnable secondCommandTask = new LoginScreenSwitcher(this);
    private Runnable thirdCommandTask = new HelpOpener(this);
    private Runnable fourthCommandTask = new WeatherNavigator(this);

    private WorkoutScreenController2(view.MainScreen screen) {
        new ResponseWaitTask2(this);
        this.screen = screen;
    }

    /**
     * Reuses the existing instance but rebinds it to the given screen each time, so a newly built
     * screen is picked up without a new controller.
     */
    public static WorkoutScreenController2 getInstance(view.MainScreen screen) {
        if (instance == null) {
            instance = new WorkoutScreenController2(screen);
        }
        instance.screen = screen;
        return instance;
    }

    public static WorkoutScreenController2 getExistingInstance() {
        return instance;
    }

    /**
     * Fills the month tab's count, distance, time and calorie values, the gallery images and the
     * progress bar, then rebuilds the year list and repaints. When Workout.hasPendingUploads is
     * false, or the store has no current-day summary, every value is reset to zero and the gallery
     * is cleared.
     */
    public final void refreshWorkoutView() {
		if (!Workout.hasPendingUploads()) {
            this.screen.getMonthTab().setGalleryImages((Vector) null);
            this.screen.getMonthTab().getSpeedValue().setText("0");
            String distanceText = RouteViewUnits.formatPreferredDistance(0);
            this.screen.getMonthTab().getDistanceValue().setText(distanceText);
            String timeText = RouteViewUnits.formatTime("hh:mm:ss", 0.0D);
            this.screen.getMonthTab().getTimeValue().setText(timeText);
            String caloriesText = RouteViewUnits.formatPreferredEnergy(0.0D);
            this.screen.getMonthTab().getCaloriesValue().setText(caloriesText);
            this.screen.getMonthTab().getProgressBar().setProgress(0.0D);
            new CalendarDate(new Date());
            this.screen.getMonthTab().getProgressBar().getLabel().setText(SettingsStore.translate("View Workouts"));
        } else {
            MonthWorkoutList currentDaySummary;
            if ((currentDaySummary = WorkoutStore.getInstance().getCurrentDaySummary()) != null) {
                this.screen.getMonthTab().setGalleryImages(currentDaySummary.getWorkoutTypes());
                // The speed value field is reused here to show the number of workouts in the day
                // summary.
                String countText = String.valueOf(currentDaySummary.getWorkoutCount());
                this.screen.getMonthTab().getSpeedValue().setText(countText);
                String totalDistanceText = RouteViewUnits.formatPreferredDistance((int) currentDaySummary.totalDistance());
                this.screen.getMonthTab().getDistanceValue().setText(totalDistanceText);
                String totalTimeText = RouteViewUnits.formatTime("hh:mm:ss", currentDaySummary.totalDuration());
                this.screen.getMonthTab().getTimeValue().setText(totalTimeText);
                String totalCaloriesText = RouteViewUnits.formatPreferredEnergy((int) currentDaySummary.totalCalories());
                this.screen.getMonthTab().getCaloriesValue().setText(totalCaloriesText);
                MonthWorkoutList currentMonthSummary = WorkoutStore.getInstance().getCurrentMonthSummary();
                double value;
                if (currentMonthSummary != null) {
                    // The bar shows today's share of the month's calories: 300 today out of 1200
                    // this month gives 0.25. A month total of zero or less gives 0 instead of
                    // dividing by it.
                    value = currentMonthSummary.totalCalories() > 0.0D ? currentDaySummary.totalCalories() / currentMonthSummary.totalCalories() : 0.0D;
                    this.screen.getMonthTab().getProgressBar().setProgress(value);
                    this.screen.getMonthTab().getProgressBar().getLabel().setText(SettingsStore.translate("View Workouts"));
                } else {
                    // Without a month summary only the bar drops to 0; the day totals written
                    // above stay on screen.
                    this.screen.getMonthTab().getProgressBar().setProgress(0.0D);
                    new CalendarDate(new Date());
                    this.screen.getMonthTab().getProgressBar().getLabel().setText(SettingsStore.translate("View Workouts"));
                }
            } else {
                this.screen.getMonthTab().setGalleryImages((Vector) null);
                this.screen.getMonthTab().getSpeedValue().setText("0");
                String zeroDistanceText = RouteViewUnits.formatPreferredDistance(0);
                this.screen.getMonthTab().getDistanceValue().setText(zeroDistanceText);
                String zeroTimeText = RouteViewUnits.formatTime("hh:mm:ss", 0.0D);
                this.screen.getMonthTab().getTimeValue().setText(zeroTimeText);
                String zeroCaloriesText = RouteViewUnits.formatPreferredEnergy(0.0D);
                this.screen.getMonthTab().getCaloriesValue().setText(zeroCaloriesText);
                this.screen.getMonthTab().getProgressBar().setProgress(0.0D);
                new CalendarDate(new Date());
                this.screen.getMonthTab().getProgressBar().getLabel().setText(SettingsStore.translate("View Workouts"));
            }
        }

        // Repaints the month tab, rebuilds the year list and then repaints the whole screen, so
        // both tabs show the new data.
        this.screen.getMonthTab().repaint();
        this.updateWorkoutList();
        this.screen.repaint();
    }

    /**
     * Rebuilds the year tab list after clearing it, so repeated refreshes do not add duplicate
     * rows. With no pending uploads the list stays empty. Otherwise each month of the current year
     * becomes one ProgressPanel, with distance on the right, workout count on the left and the
     * translated month name on the bar.
     */
    private void updateWorkoutList() {
        this.screen.getYearTab().getMenuList().clearItems();
        if (!Workout.hasPendingUploads()) {
            this.screen.getYearTab().repaint();
        } else {
            // The year comes from a CalendarDate of today; a null year record or month list leaves
            // the list empty.
            YearWorkouts yearWorkouts = WorkoutStore.getInstance().getMonth((new CalendarDate(new Date())).getYear());
            Vector months = null;
            if (yearWorkouts != null) {
                months = yearWorkouts.getMonths();
            }

            if (months != null) {
                // Sorted in place with ValueComparator before any row is added, so the row order
                // follows the sorted Vector.
                ResourceLoader2.sort(months, new ValueComparator());
            }

            if (months != null && months.size() > 0) {
                MonthWorkoutList monthSummary = WorkoutStore.getInstance().getCurrentMonthSummary();

                for (int i = 0; i < months.size(); ++i) {
                    MonthWorkoutList month = (MonthWorkoutList) months.elementAt(i);
                    ProgressPanel panel = new ProgressPanel();
                    String distanceText = RouteViewUnits.formatPreferredDistance((int) month.totalDistance());
                    panel.getRightLabel().setText(distanceText);
                    String countText = String.valueOf(month.getWorkoutCount());
                    panel.getLeftLabel().setText(countText);
                    double ratio = 0.0D;
                    if (monthSummary != null) {
                        // Each month's bar is its calories relative to the current month's total:
                        // 600 against a current total of 1200 gives 0.5. With no current summary,
                        // or a total of zero or less, the ratio stays 0.
                        ratio = monthSummary.totalCalories() > 0.0D ? month.totalCalories() / monthSummary.totalCalories() : 0.0D;
                    }

                    panel.getProgressBar().setProgress(ratio);
                    String monthName = CalendarDate.getMonthName(month.getMonth());
                    panel.getProgressBar().getLabel().setText(SettingsStore.translate(monthName));
                    panel.setValue(month.getMonth());
                    this.screen.getYearTab().getMenuList().addItem(panel);
                }
            }

            // The saved index is applied only when it is above 0 and below the new item count;
            // index 0 and out-of-range values leave the list's own selection.
            if (this.screen.selectedIndex > 0 && this.screen.getYearTab().getMenuList().getItemCount() > this.screen.selectedIndex) {
                this.screen.getYearTab().getMenuList().selectAndRefresh(this.screen.selectedIndex);
            }

        }
    }

    /**
     * Copies WorkoutStats into the plan tab: the progress bars, the workout-type badges, and a
     * current and a remaining text for count, distance, time, calories and period, chosen by the
     * true and false arguments. Returns early when the screen has no plan tab.
     */
    public final void refreshSettings() {
        if (this.screen.getPlanTab() == null) {
            return;
        }

        RideScreen planTab = this.screen.getPlanTab();
        PercentBar percentBar = planTab.getProgressBars();
        // The current bar takes getProgress(false) and the target bar takes getProgress(true).
        percentBar.setCurrentValue(this.settings.getProgress(false));
        percentBar.setTargetValue(this.settings.getProgress(true));
        // The label shows the target progress as a truncated percentage, so 0.876 becomes "87%".
        percentBar.setText((new StringBuffer()).append(((int) (this.settings.getProgress(true) * 100.0D))).append("%").toString());
        planTab.showBadges(this.settings.getTypes());
        planTab.getStatusValue().setText(this.settings.getCount(true));
        planTab.getRemainingStatusValue().setText(this.settings.getCount(false));
        // Status codes 1 and 2 select the matching pointer, and any other code shows pointer 0;
        // time and calories below use the same mapping.
        if (this.settings.getDistanceStatus() == 1) {
            planTab.showDistancePointer(1);
        } else if (this.settings.getDistanceStatus() == 2) {
            planTab.showDistancePointer(2);
        } else {
            planTab.showDistancePointer(0);
        }

        planTab.getDistanceValue().setText(this.settings.getDistanceText(true));
        planTab.getRemainingDistanceValue().setText(this.settings.getDistanceText(false));
        if (this.settings.getTimeStatus() == 1) {
            planTab.showTimePointer(1);
        } else if (this.settings.getTimeStatus() == 2) {
            planTab.showTimePointer(2);
        } else {
            planTab.showTimePointer(0);
        }

        planTab.getTimeValue().setText(this.settings.getTimeText(true));
        planTab.getRemainingTimeValue().setText(this.settings.getTimeText(false));
        if (this.settings.getCaloriesStatus() == 1) {
            planTab.showCaloriesPointer(1);
        } else if (this.settings.getCaloriesStatus() == 2) {
            planTab.showCaloriesPointer(2);
        } else {
            planTab.showCaloriesPointer(0);
        }

        planTab.getCaloriesValue().setText(this.settings.getCaloriesText(true));
        planTab.getRemainingCaloriesValue().setText(this.settings.getCaloriesText(false));
        planTab.getPeriodValue().setText(this.settings.getPeriodText(true));
        planTab.getRemainingPeriodValue().setText(this.settings.getPeriodText(false));
        this.screen.repaint();
    }

    /**
     * Restores the tab bar selection, the year-list index and the toolbar gallery index from
     * WellcomeSettings, then selects the workout named by the chosen gallery item's value. Returns
     * false without setting loaded when the screen is null. Any exception sets loaded and returns
     * false, so saveSettings can still write later.
     */
    public final boolean loadSettings() {
        try {
            WellcomeSettings store = WellcomeSettings.getInstance();
            if (this.screen == null) {
                return false;
            } else {
                this.screen.getInfoBox().getTabBar().selectAndRefresh(store.getInt("TabSelectButtonWellcome"));
                // Only stored here; updateWorkoutList applies it the next time the year list is
                // rebuilt.
                this.screen.selectedIndex = store.getInt("ListIndTabQuarter");
                this.screen.getToolbar().selectIndex(store.getInt("GalleryIndex"));
                this.screen.selectWorkout(this.screen.getToolbar().getSelectedItem().getValue());
                this.loaded = true;
                this.screen.repaint();
                return true;
            }
        } catch (Exception e) {
            this.loaded = true;
            return false;
        }
    }

    /**
     * Writes the same three keys that loadSettings reads, then saves the store. Returns false
     * while loaded is false, so the stored values are not overwritten before they have been read
     * back. Any exception also returns false.
     */
    public final boolean saveSettings() {
        try {
            WellcomeSettings store = WellcomeSettings.getInstance();
            if (this.screen == null || !this.loaded) {
                return false;
            } else {
                store.setInt("TabSelectButtonWellcome", this.screen.getInfoBox().getTabBar().getSelectedIndex());
                store.setInt("ListIndTabQuarter", this.screen.selectedIndex);
                store.setInt("GalleryIndex", this.screen.getToolbar().getSelectedIndex());
                store.save();
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Creates a fresh WorkoutStats and pushes it to the plan tab; this must run before any other
     * refreshSettings call.
     */
    public final void initSettings() {
        this.settings = new WorkoutStats();
        this.refreshSettings();
    }

    /**
     * Only commands of type 8 are handled. For those, the overlay is hidden and the screen
     * repainted before the matching task runs. A type 8 command that matches none of the four
     * screen commands gets only the hide and the repaint. Matching is by object identity with the
     * screen's command instances.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (command.getCommandType() == 8) {
            this.screen.hideOverlay();
            this.screen.repaint();
            if (command == this.screen.getSettingsCommand()) {
                this.firstCommandTask.run();
            } else if (command == this.screen.getProfileCommand()) {
                this.secondCommandTask.run();
            } else if (command == this.screen.getHelpCommand()) {
                this.thirdCommandTask.run();
            } else if (command == this.screen.getWeatherCommand()) {
                this.fourthCommandTask.run();
            }
        }

    }

    /**
     * These static accessors let the helper tasks in this package read and change a given
     * controller's private state.
     */
    static view.MainScreen getScreen(WorkoutScreenController2 controller) {
        return controller.screen;
    }

    /**
     * Returns the value just assigned, as an assignment expression does.
     */
    static MonthWorkoutList setSelectedWorkout(WorkoutScreenController2 controller, MonthWorkoutList workout) {
        return controller.selectedWorkout = workout;
    }

    static MonthWorkoutList getSelectedWorkout(WorkoutScreenController2 controller) {
        return controller.selectedWorkout;
    }

    static Runnable getRefreshTask(WorkoutScreenController2 controller) {
        return controller.refreshTask;
    }

}

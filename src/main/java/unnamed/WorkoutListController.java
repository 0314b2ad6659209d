/*
 * Fills a WorkoutMonthScreen with workout rows and totals, and pages it through stored workout
 * records. A MonthWorkoutList drives the left list and its summary, a YearWorkouts drives the
 * right list, and WorkoutStore supplies the neighbouring records when the user pages. One shared
 * controller holds the screen and two sort codes; forView creates and rebinds it. Every method
 * reaches the screen through getView, so forView must run first. commandAction sorts the active
 * list or gates the pro action behind login and a licence check. saveSettings stores the tab
 * choice and both sort codes in SettingsStore2, and loadSettings restores them.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class WorkoutListController implements CommandListener {
    /**
     * The single shared controller. It stays null until the first forView, so getInstance returns
     * null before that.
     */
    private static WorkoutListController instance;
    /**
     * The screen that every fill, sort and navigation method writes into. forView replaces it on
     * each call.
     */
    private WorkoutMonthScreen view;

    /**
     * Sort code for the left (month) list. 1 is GreaterOrEqualComparator, 2 PriorityOrder, 3
     * SortByDuration, 4 LogEntryTimeComparator, and any other value is stored as 0. It starts at
     * 4.
     */
    private int monthSortType;
    /**
     * Sort code for the right (data source) list. It uses the same codes as monthSortType and also
     * starts at 4.
     */
    private int allMonthSortType;
    /**
     * The public Runnables are built once in the constructor, each bound to this controller.
     * loadSettings runs monthSelectAction or allMonthsAction to pick the starting tab.
     */
    public Runnable monthSelectAction;
    public Runnable allMonthsAction;
    public Runnable showDailyView;
    public Runnable showWeekView;
    public Runnable showMonthView;
    public Runnable showYearView;
    public Runnable showSplitsView;
    public Runnable showLapsView;
    /**
     * Passed as the confirming action of the trial question in commandAction.
     */
    private Runnable requestTrialAction;
    public Runnable proFeatureAction;
    public Runnable openWorkoutDetails;

    /**
     * Private so that the only way to get a controller is forView, which keeps a single instance.
     */
    private WorkoutListController(WorkoutMonthScreen view) {
        super();
        this.monthSortType = 4;
        this.allMonthSortType = 4;
        this.requestTrialAction = new RequestTrialTask(this);
        this.proFeatureAction = new SyncCheckTask(this);
        this.openWorkoutDetails = new SyncResultTask(this);
        this.monthSelectAction = new ShowFirstTabAction(this);
        this.allMonthsAction = new ShowSecondTabAction(this);
        this.showDailyView = new ShowWorkoutDetailsAction(this);
        this.showWeekView = new ShowWeekWorkoutDetailsAction(this);
        this.showMonthView = new SubmitSelectionAction(this);
        this.showYearView = new CommitSelectionAction(this);
        this.showSplitsView = new OpenWelcomeTask(this);
        this.showLapsView = new ReloadListTask(this);
        this.view = view;
    }

    /**
     * Only the first call constructs the controller. Every call then rebinds view, so a new screen
     * reuses the existing sort codes and Runnables.
     */
    public static WorkoutListController forView(WorkoutMonthScreen view) {
        if (WorkoutListController.instance == null) {
            WorkoutListController.instance = new WorkoutListController(view);
        }
        WorkoutListController.instance.view = view;
        return WorkoutListController.instance;
    }

    public static WorkoutListController getInstance() {
        return WorkoutListController.instance;
    }

    /**
     * Fills the left list, then the summary from the same MonthWorkoutList, then the right list.
     * The totals shown come from record, not from dataSource.
     */
    public final void refresh(MonthWorkoutList record, YearWorkouts dataSource) {
        this.fillWorkouts(record);
        this.fillWorkoutSummary(record);
        this.fillMonthWorkouts(dataSource);
    }

    /**
     * The left list is cleared even when month is null, but the filter label and the repaint
     * happen only for a non-null month. A null workouts vector leaves the list empty.
     */
    private void fillWorkouts(MonthWorkoutList month) {
        WorkoutListController.getView(this).getLeftArrow().clear();
        if (month != null) {
            WorkoutListController.getView(this).getLeftFilterButton().getLabel().loadClass(DateHelper.getMonthName(month.getMonthNumber()));
            if (month.getWorkouts() != null) {
                for (int i = 0; i < month.getWorkouts().size(); ++i) {
                    final GalleryMenu galleryMenu;
                    // Each Workout becomes one GalleryMenu row. The cast means the vector may hold
                    // only Workout objects.
                    fillRow(galleryMenu = new GalleryMenu(), (Workout)month.getWorkouts().elementAt(i));
                    WorkoutListController.getView(this).getLeftArrow().add(galleryMenu);
                }
            }
            WorkoutListController.getView(this).repaint();
        }
    }

    /**
     * Works like fillWorkouts, but for the right list. Here a non-null source must return a
     * non-null getWorkouts(), because it is iterated without a check.
     */
    private void fillMonthWorkouts(final YearWorkouts source) {
        WorkoutListController.getView(this).getRightArrow().clear();
        if (source != null) {
            if (source != null) {
                for (int i = 0; i < source.getWorkouts().size(); ++i) {
                    final GalleryMenu galleryMenu;
                    fillRow(galleryMenu = new GalleryMenu(), (Workout)source.getWorkouts().elementAt(i));
                    WorkoutListController.getView(this).getRightArrow().add(galleryMenu);
                }
            }
            WorkoutListController.getView(this).repaint();
        }
    }

    /**
     * Fills the four corners of a row: the date, the total time as hh:mm:ss, the calories and the
     * distance. The gallery image is keyed by the workout type id as a string. Calories are cast
     * to int before formatting, so 245.7 is shown as 245.
     */
    private static void fillRow(final GalleryMenu galleryMenu, final Workout workout) {
        final DateHelper dateHelper;
        galleryMenu.getTopLeftButton().loadClass((dateHelper = new DateHelper(workout.getDate())).formatDate());
        galleryMenu.getTopRightButton().loadClass(RouteViewUnits.formatTime("hh:mm:ss", workout.getTotalTime()));
        galleryMenu.getBottomLeftButton().loadClass(RouteViewUnits.formatPreferredEnergy((int)workout.getCalories()));
        galleryMenu.setGalleryImage(String.valueOf(workout.getWorkoutType().getTypeId()));
        galleryMenu.getBottomRightButton().loadClass(RouteViewUnits.formatDistanceDecimals(workout.getDistance()));
    }

    /**
     * A null record resets all four labels to zero values, and the zero distance is formatted with
     * formatPreferredDistance instead of formatDistanceDecimals. The screen is repainted in both
     * cases.
     */
    public final void fillWorkoutSummary(final MonthWorkoutList dayRecord) {
        if (dayRecord != null) {
            WorkoutListController.getView(this).getCaloriesValue().setText(RouteViewUnits.formatPreferredEnergy((int)dayRecord.getCalories()));
            WorkoutListController.getView(this).getDistanceValue().setText(String.valueOf(dayRecord.getWorkoutCount()));
            WorkoutListController.getView(this).getSpeedValue().setText(RouteViewUnits.formatTime("hh:mm", dayRecord.getTime()));
            WorkoutListController.getView(this).getTimeValue().setText(RouteViewUnits.formatDistanceDecimals(dayRecord.getDistance()));
        }
        else {
            WorkoutListController.getView(this).getCaloriesValue().setText(RouteViewUnits.formatPreferredEnergy(0.0));
            WorkoutListController.getView(this).getDistanceValue().setText("0");
            WorkoutListController.getView(this).getSpeedValue().setText(RouteViewUnits.formatTime("hh:mm", 0.0));
            WorkoutListController.getView(this).getTimeValue().setText(RouteViewUnits.formatPreferredDistance(0));
        }
        WorkoutListController.getView(this).repaint();
    }

    /**
     * The same four labels as fillWorkoutSummary, taken from a YearWorkouts. The workout count is
     * cast to int before it becomes text.
     */
    public final void fillMonthSummary(final YearWorkouts dataSource) {
        if (dataSource != null) {
            WorkoutListController.getView(this).getCaloriesValue().setText(RouteViewUnits.formatPreferredEnergy((int)dataSource.getCalories()));
            WorkoutListController.getView(this).getDistanceValue().setText(String.valueOf((int)dataSource.getWorkoutCount()));
            WorkoutListController.getView(this).getSpeedValue().setText(RouteViewUnits.formatTime("hh:mm", dataSource.getTime()));
            WorkoutListController.getView(this).getTimeValue().setText(RouteViewUnits.formatDistanceDecimals(dataSource.getDistance()));
        }
        else {
            WorkoutListController.getView(this).getCaloriesValue().setText(RouteViewUnits.formatPreferredEnergy(0.0));
            WorkoutListController.getView(this).getDistanceValue().setText("0");
            WorkoutListController.getView(this).getSpeedValue().setText(RouteViewUnits.formatTime("hh:mm", 0.0));
            WorkoutListController.getView(this).getTimeValue().setText(RouteViewUnits.formatPreferredDistance(0));
        }
        WorkoutListController.getView(this).repaint();
    }

    /**
     * Pages back. With b true it moves the left list, and with b false the right list. The pending
     * index is reset first, in every case. With b true, it returns false when there is no month,
     * no matching record, or no other source to cross into. It also returns false after crossing
     * into another source, so callers cannot tell a crossing from no move.
     */
    public final boolean showPrevious(final boolean b) {
        this.resetSelection();
        if (b) {
            if (WorkoutListController.getView(this).getMonth() == null) {
                return false;
            }
            // getWorkout(0) requires the current month to hold at least one workout. Its date's
            // year selects the YearWorkouts through findMonth.
            final DateHelper dateHelper = new DateHelper(WorkoutListController.getView(this).getMonth().getWorkout(0).getDate());
            final YearWorkouts month;
            if ((month = WorkoutStore.getInstance().findMonth(dateHelper.getYear())) == null) {
                return false;
            }
            final MonthWorkoutList dayRecord;
            if ((dayRecord = month.getDayRecord(WorkoutListController.getView(this).getMonth().getMonthNumber())) == null) {
                // No record was found within this source. The code asks WorkoutStore for
                // findNextMonth relative to it. If that source has a first record, both lists,
                // both selections, the filter label and the summary all switch to it.
                final YearWorkouts nextMonth;
                if ((nextMonth = WorkoutStore.getInstance().findNextMonth(month.getMonth())) == null) {
                    return false;
                }
                MonthWorkoutList firstDayRecord;
                if ((firstDayRecord = nextMonth.getFirstDayRecord()) != null) {
                    WorkoutListController.getView(this).setMonth(firstDayRecord);
                    WorkoutListController.getView(this).setDataSource(nextMonth);
                    WorkoutListController.getView(this).getRightFilterButton().loadClass(String.valueOf(nextMonth.getMonth()));
                    this.fillMonthWorkouts(nextMonth);
                    this.fillWorkouts(firstDayRecord);
                    this.fillWorkoutSummary(firstDayRecord);
                }
                return false;
            }
            WorkoutListController.getView(this).setMonth(dayRecord);
            this.fillWorkouts(dayRecord);
            this.fillWorkoutSummary(dayRecord);
            return true;
        }
        else {
            // Right-list paging. It replaces the data source, refills the right list and its
            // totals, and relabels the filter button with the new source's getMonth number.
            // invalidate marks the button for redraw.
            if (WorkoutListController.getView(this).getDataSource() == null) {
                return false;
            }
            final YearWorkouts nextMonth2;
            if ((nextMonth2 = WorkoutStore.getInstance().findNextMonth(WorkoutListController.getView(this).getDataSource().getMonth())) == null) {
                return false;
            }
            WorkoutListController.getView(this).setDataSource(nextMonth2);
            this.fillMonthWorkouts(nextMonth2);
            this.fillMonthSummary(nextMonth2);
            WorkoutListController.getView(this).getRightFilterButton().loadClass(String.valueOf(nextMonth2.getMonth())).invalidate();
            // The left list is then seeded with the new source's first record. The summary keeps
            // the data source totals that fillMonthSummary just wrote, because fillWorkoutSummary
            // is not called here.
            MonthWorkoutList firstDayRecord2;
            if ((firstDayRecord2 = nextMonth2.getFirstDayRecord()) != null) {
                WorkoutListController.getView(this).setMonth(firstDayRecord2);
                this.fillWorkouts(firstDayRecord2);
            }
            return true;
        }
    }

    /**
     * Pages forward. It mirrors showPrevious, with the same meaning for b and the same return
     * values. It uses getDayRecordOrNull within the source, and findPreviousMonth with
     * getLastDayRecord when crossing into another source.
     */
    public final boolean showNext(final boolean b) {
        this.resetSelection();
        if (b) {
            if (WorkoutListController.getView(this).getMonth() == null) {
                return false;
            }
            final DateHelper dateHelper = new DateHelper(WorkoutListController.getView(this).getMonth().getWorkout(0).getDate());
            final YearWorkouts month;
            if ((month = WorkoutStore.getInstance().findMonth(dateHelper.getYear())) == null) {
                return false;
            }
            final MonthWorkoutList dayRecordOrNull;
            if ((dayRecordOrNull = month.getDayRecordOrNull(WorkoutListController.getView(this).getMonth().getMonthNumber())) == null) {
                final YearWorkouts previousMonth;
                if ((previousMonth = WorkoutStore.getInstance().findPreviousMonth(month.getMonth())) == null) {
                    return false;
                }
                MonthWorkoutList lastDayRecord;
                if ((lastDayRecord = previousMonth.getLastDayRecord()) != null) {
                    WorkoutListController.getView(this).setMonth(lastDayRecord);
                    WorkoutListController.getView(this).setDataSource(previousMonth);
                    WorkoutListController.getView(this).getRightFilterButton().loadClass(String.valueOf(previousMonth.getMonth()));
                    this.fillMonthWorkouts(previousMonth);
                    this.fillWorkouts(lastDayRecord);
                    this.fillWorkoutSummary(lastDayRecord);
                }
                return false;
            }
            WorkoutListController.getView(this).setMonth(dayRecordOrNull);
            this.fillWorkouts(dayRecordOrNull);
            this.fillWorkoutSummary(dayRecordOrNull);
            return true;
        }
        else {
            // Right-list paging. It replaces the data source through findPreviousMonth, refills
            // the right list and its totals, and relabels the filter button before seeding the
            // left list.
            if (WorkoutListController.getView(this).getDataSource() == null) {
                return false;
            }
            final YearWorkouts previousMonth2;
            if ((previousMonth2 = WorkoutStore.getInstance().findPreviousMonth(WorkoutListController.getView(this).getDataSource().getMonth())) == null) {
                return false;
            }
            WorkoutListController.getView(this).setDataSource(previousMonth2);
            this.fillMonthWorkouts(previousMonth2);
            this.fillMonthSummary(previousMonth2);
            WorkoutListController.getView(this).getRightFilterButton().loadClass(String.valueOf(previousMonth2.getMonth())).invalidate();
            MonthWorkoutList lastDayRecord2;
            if ((lastDayRecord2 = previousMonth2.getFirstDayRecord()) != null) {
                WorkoutListController.getView(this).setMonth(lastDayRecord2);
                this.fillWorkouts(lastDayRecord2);
            }
            return true;
        }
    }

    /**
     * Sorts the stored workouts vector in place with TintedImage.sortVector, then refills the
     * list. b true targets the view's month and monthSortType; b false targets the data source and
     * allMonthSortType. The code is recorded only when there was data, so sorting with no month
     * keeps the old code. Codes outside 1 to 4 store 0 and neither close the overlay nor refill.
     * Every call ends by saving settings and repainting.
     */
    private void applySortType(final int n, final boolean b) {
        if (b) {
            switch (n) {
                case 1: {
                    if (WorkoutListController.getView(this).getMonth() != null) {
                        TintedImage.sortVector(WorkoutListController.getView(this).getMonth().getWorkouts(), new GreaterOrEqualComparator());
                        this.monthSortType = 1;
                    }
                    WorkoutListController.getView(this).closeOverlay();
                    this.fillWorkouts(WorkoutListController.getView(this).getMonth());
                    break;
                }
                case 2: {
                    if (WorkoutListController.getView(this).getMonth() != null) {
                        TintedImage.sortVector(WorkoutListController.getView(this).getMonth().getWorkouts(), new PriorityOrder());
                        this.monthSortType = 2;
                    }
                    WorkoutListController.getView(this).closeOverlay();
                    this.fillWorkouts(WorkoutListController.getView(this).getMonth());
                    break;
                }
                case 3: {
                    if (WorkoutListController.getView(this).getMonth() != null) {
                        TintedImage.sortVector(WorkoutListController.getView(this).getMonth().getWorkouts(), new SortByDuration());
                        this.monthSortType = 3;
                    }
                    WorkoutListController.getView(this).closeOverlay();
                    this.fillWorkouts(WorkoutListController.getView(this).getMonth());
                    break;
                }
                case 4: {
                    if (WorkoutListController.getView(this).getMonth() != null) {
                        TintedImage.sortVector(WorkoutListController.getView(this).getMonth().getWorkouts(), new LogEntryTimeComparator());
                        this.monthSortType = 4;
                    }
                    WorkoutListController.getView(this).closeOverlay();
                    this.fillWorkouts(WorkoutListController.getView(this).getMonth());
                    break;
                }
                default: {
                    this.monthSortType = 0;
                    break;
                }
            }
        }
        else {
            switch (n) {
                case 1: {
                    if (WorkoutListController.getView(this).getDataSource() != null) {
                        TintedImage.sortVector(WorkoutListController.getView(this).getDataSource().getWorkouts(), new GreaterOrEqualComparator());
                        this.allMonthSortType = 1;
                    }
                    WorkoutListController.getView(this).closeOverlay();
                    this.fillMonthWorkouts(WorkoutListController.getView(this).getDataSource());
                    break;
                }
                case 2: {
                    if (WorkoutListController.getView(this).getDataSource() != null) {
                        TintedImage.sortVector(WorkoutListController.getView(this).getDataSource().getWorkouts(), new PriorityOrder());
                        this.allMonthSortType = 2;
                    }
                    WorkoutListController.getView(this).closeOverlay();
                    this.fillMonthWorkouts(WorkoutListController.getView(this).getDataSource());
                    break;
                }
                case 3: {
                    if (WorkoutListController.getView(this).getDataSource() != null) {
                        TintedImage.sortVector(WorkoutListController.getView(this).getDataSource().getWorkouts(), new SortByDuration());
                        this.allMonthSortType = 3;
                    }
                    WorkoutListController.getView(this).closeOverlay();
                    this.fillMonthWorkouts(WorkoutListController.getView(this).getDataSource());
                    break;
                }
                case 4: {
                    if (WorkoutListController.getView(this).getDataSource() != null) {
                        TintedImage.sortVector(WorkoutListController.getView(this).getDataSource().getWorkouts(), new LogEntryTimeComparator());
                        this.allMonthSortType = 4;
                    }
                    WorkoutListController.getView(this).closeOverlay();
                    this.fillMonthWorkouts(WorkoutListController.getView(this).getDataSource());
                    break;
                }
                default: {
                    this.allMonthSortType = 0;
                    break;
                }
            }
        }
        this.saveSettings();
        WorkoutListController.getView(this).repaint();
    }

    /**
     * Returns false when no view is bound. Any exception is printed and also gives false. Both
     * sort codes are read and then reapplied; each applySortType call saves the settings again. A
     * stored code outside 1 to 4 is therefore written back as 0.
     */
    public final boolean loadSettings() {
        try {
            final SettingsStore2 monthStore = SettingsStore2.getInstance();
            if (WorkoutListController.getView(this) == null) {
                return false;
            }
            final boolean autoRefresh;
            // The stored "MonthSelect" value picks the tab; the all-months tab if it is absent.
            if (autoRefresh = monthStore.hasSetting("MonthSelect") && monthStore.getBoolean("MonthSelect")) {
                this.monthSelectAction.run();
            }
            else {
                this.allMonthsAction.run();
            }
            this.monthSortType = monthStore.getInt("sortTypeMonth");
            this.allMonthSortType = monthStore.getInt("sortTypeAllMonth");
            this.applySortType(this.monthSortType, true);
            this.applySortType(this.allMonthSortType, false);
            return true;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Writes the view's getAutoRefresh flag under "MonthSelect", the key loadSettings uses to
     * choose the tab, then writes both sort codes and calls save. It returns false without writing
     * when no view is bound.
     */
    public final boolean saveSettings() {
        try {
            final SettingsStore2 instance = SettingsStore2.getInstance();
            if (WorkoutListController.getView(this) == null) {
                return false;
            }
            instance.setBoolean("MonthSelect", WorkoutListController.getView(this).getAutoRefresh());
            instance.setInt("sortTypeMonth", this.monthSortType);
            instance.setInt("sortTypeAllMonth", this.allMonthSortType);
            instance.save();
            return true;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Only sets the screen's month and data source. Nothing is redrawn until a fill method or
     * refresh runs.
     */
    public final void showSelection(final MonthWorkoutList dayRecord, final YearWorkouts dataSource) {
        WorkoutListController.getView(this).setMonth(dayRecord);
        WorkoutListController.getView(this).setDataSource(dataSource);
    }

    /**
     * Sets the screen's pendingIndex to -1. Both paging methods call this before moving.
     */
    public final void resetSelection() {
        WorkoutListController.getView(this).pendingIndex = -1;
    }

    /**
     * Handles only commands of type 8, which is Command.ITEM in MIDP. It closes the overlay and
     * repaints first. It then compares the command menu's selected command by identity with the
     * screen's commands.
     */
    @Override
    public final void commandAction(final Command command, final Displayable displayable) {
        if (command.getCommandType() == 8) {
            WorkoutListController.getView(this).closeOverlay();
            WorkoutListController.getView(this).repaint();
            if (WorkoutListController.getView(this).getCommandMenu().getSelectedCommand() == WorkoutListController.getView(this).getSyncCommand()) {
                // The pro action needs both a login and an active licence 3. Without a login, a
                // warning shows for 3.0 and the method returns. With a login but no licence, a
                // question dialog offers requestTrialAction.
                if (!SettingsStore.getInstance().isLogged()) {
                    MessageDialog.getInstance().showWarningTimed(WorkoutListController.getView(this), "You need to login first in order to use this future!", 3.0, null);
                    return;
                }
                if (LicenceStore.getInstance().isActive(3)) {
                    this.proFeatureAction.run();
                }
                else {
                    MessageDialog.getInstance().showQuestion(WorkoutListController.getView(this), SettingsStore.translate("This feature requires a SportyPal Pro subscription which you currently do not have. Would you like to request a trial?"), this.requestTrialAction, null);
                }
            }
            else {
                // The sort commands map calories to 2, distance to 1, time to 3 and date to 4.
                // getAutoRefresh chooses between the left and right list.
                if (WorkoutListController.getView(this).getCommandMenu().getSelectedCommand() == WorkoutListController.getView(this).getSortByCaloriesCommand()) {
                    this.applySortType(2, WorkoutListController.getView(this).getAutoRefresh());
                    return;
                }
                if (WorkoutListController.getView(this).getCommandMenu().getSelectedCommand() == WorkoutListController.getView(this).getSortByDistanceCommand()) {
                    this.applySortType(1, WorkoutListController.getView(this).getAutoRefresh());
                    return;
                }
                if (WorkoutListController.getView(this).getCommandMenu().getSelectedCommand() == WorkoutListController.getView(this).getSortByTimeCommand()) {
                    this.applySortType(3, WorkoutListController.getView(this).getAutoRefresh());
                    return;
                }
                if (WorkoutListController.getView(this).getCommandMenu().getSelectedCommand() == WorkoutListController.getView(this).getSortByDateCommand()) {
                    this.applySortType(4, WorkoutListController.getView(this).getAutoRefresh());
                    return;
                }
                // Close releases the MessageDialog instance, then closes the overlay and repaints
                // again.
                if (WorkoutListController.getView(this).getCommandMenu().getSelectedCommand() == WorkoutListController.getView(this).getCloseCommand()) {
                    MessageDialog.getInstance().release();
                    WorkoutListController.getView(this).closeOverlay();
                    WorkoutListController.getView(this).repaint();
                }
            }
        }
    }

    /**
     * Static accessor that every method uses to reach the bound screen.
     */
    static WorkoutMonthScreen getView(final WorkoutListController controller) {
        return controller.view;
    }
}

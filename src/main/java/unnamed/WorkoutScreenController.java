/*
 * Controller for the workout summary screen. A lazily created shared instance is rebound to the
 * given WorkoutSummaryScreen on every getInstance call. Its Runnable fields hold the task objects
 * that the screen's commands and share flows run. refresh fills the track or goal bars, the header
 * and the statistics fields from the view's listener, which supplies the workout data. Matching,
 * uploading and sharing each show a MessageDialog and hand their steps to PollingTask objects
 * built with this controller. The static helpers give those task classes access to the package
 * fields.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import view.WorkoutSummaryScreen;

public final class WorkoutScreenController implements CommandListener {
    final ApiClient session = new ApiClient();
    /**
     * Package-visible, so the task classes reach it as owner.view. Every getInstance call replaces
     * it.
     */
    WorkoutSummaryScreen view;
    public Runnable backAction = new UploadSuccessTask(this);

    /**
     * Holds -1 until setLastMapAction writes to it; getLastMapAction reads it back.
     */
    int selectedIndex = -1;
    /**
     * Read and written through the static getPendingAction and setPendingAction helpers.
     */
    Runnable pendingAction = null;

    IndexedItemList workoutStore;

    private static WorkoutScreenController instance;

    private Runnable saveAction = new ShowPaceIntervalsTask(this);
    public Runnable shareTwitterAction = new UploadWorkoutTask3(this);
    public Runnable shareFacebookAction = new OpenWrkTypeTask(this);
    /**
     * refresh runs this when the view has no listener.
     */
    public Runnable noWorkoutAction = new OpenWorkoutMonthTask(this);

    private Runnable startAction = new OpenDetailMapTask(this);
    private Runnable stopAction = new ShowIntervalsTask(this);
    private Runnable resetAction = new ShowIntervalsSafeTask(this);
    public Runnable statsAction = new ShowMonthTask(this);
    /**
     * FacebookShareTask and TwitterShareTask check that the workout was sent before sharing.
     * commandAction runs them for the Facebook and Twitter commands.
     */
    public Runnable uploadAction = new FacebookShareTask(this);
    public Runnable mapAction = new TwitterShareTask(this);

    private Runnable exitAction = new ConfirmDeleteWorkoutTask(this);

    /**
     * Creates the instance on the first call. Every call then rebinds view to the argument, so all
     * screens share one controller and it points at whichever screen called last.
     */
    public static WorkoutScreenController getInstance(WorkoutSummaryScreen view) {
        if (instance == null) {
            instance = new WorkoutScreenController();
            instance.view = view;
        }
        instance.view = view;
        return instance;
    }

    /**
     * Returns null before the first getInstance call.
     */
    public static WorkoutScreenController current() {
        return instance;
    }

    public Runnable refreshAction = new CarouselRefreshTask(this);
    public Runnable closeDialogAction = new RefreshWorkoutTask3(this);

    /**
     * Steps run in this order: the listener check, the track or goal status, the header labels
     * with a repaint, and then the statistics, which repaint again.
     */
    public final WorkoutScreenController refresh() {
        // Without a listener there is no workout to show, so noWorkoutAction runs and nothing else
        // changes.
        if (view.getListener() == null) {
            noWorkoutAction.run();
            return this;
        }

        // A track that is synced but not matched goes through matchTrackCheckPoints, which opens a
        // progress dialog and starts polling. In every other case the bars are drawn straight from
        // the current track or goal state.
        if (view.getListener().getTrack() != null &&
                view.getListener().getTrack().isSyncedButNotMatched()) {
            matchTrackCheckPoints();
        } else {
            updateTrackStatus();
        }

        // The icon key is the sport index as text, so index 3 gives "3".
        view.setTypeIcon(
                String.valueOf(view.getListener().getWorkoutType().getSportIndex()));
        final CalendarDate date =
                new CalendarDate(view.getListener().getDate());
        view.getStatusLabel().setText(date.formatDate());
        view.getTimeLabel().setText(date.formatTime());
        view.repaint();

        updateStatistics();

        return this;
    }


    /**
     * Opens a progress dialog with ViewUpdater and sets the progress to 0. It then starts a
     * PollingTask with update, progress-label and finish tasks built with this controller, plus
     * the value 100.
     */
    void matchTrackCheckPoints() {
        // The track is checked again because the static matchTrack helper can call this method
        // without going through refresh's check. If the track is gone, the status is drawn
        // directly.
        if (view.getListener().getTrack() != null) {
            MessageDialog.getInstance()
                    .showProgress(view,
                            SettingsStore.translate(
                                    "Please wait. Matching track check points with workout..."),
                            new ViewUpdater(this));
            MessageDialog.getInstance().setProgress(0.0);

            new PollingTask(new CurrentItemUpdateTask(this),
                    new ProgressLabelTask(this),
                    new FinishPostTask(this),
                    100);
        } else {
            updateTrackStatus();
        }
    }

    public final WorkoutScreenController updateTrackStatus() {

        // Both bars are hidden first, so only the branch taken below makes something visible: one
        // bar, the logo, or nothing when a goal has none of its flags set.
        view.hideProgressBars();

        if (view.getListener().getTrack() != null) {
            TrackSegment track = null;
            view.getGreenProgressBar()
                    .setVisible(true);

            // Track progress of 1 or more counts as complete: the bar is shown full and the label
            // reads SUCCESS.
            if ((track = view.getListener().getTrack()).getProgress() >= 1) {
                view.getGreenProgressBar().setProgress(1.0);
                view.getGreenProgressBar().getLabel()
                        .setText(SettingsStore.translate("Track") + " - " +
                                SettingsStore.translate("SUCCESS"));

            } else {
                // Example, with "Track" untranslated: progress 0.456, 10 from loadCheckpoints and
                // 4 from getCheckpointsLeft give "Track: 45% | CP: 4/10". A negative count is
                // shown as 0.
                final double percent = view.getListener().getTrack().getProgress();

                final int totalCheckPoints =
                        view.getListener().getTrack().loadCheckpoints();

                final int matchedCheckPoints =
                        view.getListener().getTrack().getCheckpointsLeft();

                String title = SettingsStore.translate("Track") + ": ";

                title += String.valueOf((int) (percent * 100)) + "%";
                title += " | CP: ";
                title += String.valueOf(matchedCheckPoints < 0 ? 0 :
                        matchedCheckPoints);
                title += "/" + String.valueOf(totalCheckPoints);

                view.getGreenProgressBar().setProgress(percent);
                view.getGreenProgressBar().getLabel().setText(title);

            }

        } else if (view.getListener().getPlainGoalTrack() != null) {

            TargetGoal goal = null;

            // Goal flags are checked in the order hasGoals, hasDistance, hasTime, hasCalories, and
            // only the first one that is true is shown. Each branch takes its ratio from a
            // different TargetGoal getter: getTimeLeft, getMaxSpeed, getHeartRate and getCadence.
            if ((goal = view.getListener().getPlainGoalTrack())
                    .hasGoals) {

                final double timeLeft = goal.getTimeLeft();

                // A ratio of 1 or more shows the green bar with SUCCESS. Below 1, the red bar
                // shows the ratio with its percent, so 0.62 gives "... - 62 %".
                if (timeLeft >= 1) {
                    view.getGreenProgressBar().setVisible(true);
                    view.getGreenProgressBar().setProgress(timeLeft);
                    view.getGreenProgressBar().getLabel().setText(
                            goal.buildDescription() + " - " +
                                    SettingsStore.translate("SUCCESS"));
                } else {
                    view.getRedProgressBar().setVisible(true);
                    // setProgress must run before the label text is built, because getPercent
                    // reads the ratio back from the bar. Without that order the label would show
                    // an older value. The same order holds in the three branches below.
                    view.getRedProgressBar().setProgress(timeLeft);
                    view.getRedProgressBar().getLabel().setText(
                            goal.buildDescription() +
                                    " - " +
                                    String.valueOf(
                                            view.getRedProgressBar().
                                                    getPercent()) + " %");
                }
            } else if (goal.hasDistance) {

                final double maxSpeed = goal.getMaxSpeed();

                if (maxSpeed >= 1) {
                    view.getGreenProgressBar().setVisible(true);
                    view.getGreenProgressBar().setProgress(maxSpeed);
                    view.getGreenProgressBar().getLabel().setText(
                            goal.buildDescription() + " - " +
                                    SettingsStore.translate("SUCCESS"));
                } else {
                    view.getRedProgressBar().setVisible(true);
                    view.getRedProgressBar().setProgress(maxSpeed);
                    view.getRedProgressBar().getLabel().setText(
                            goal.buildDescription() + " - " +
                                    String.valueOf(
                                            view.getRedProgressBar().
                                                    getPercent()) + " %");
                }
            } else if (goal.hasTime) {

                final double maxHr = goal.getHeartRate();

                if (maxHr >= 1) {
                    view.getGreenProgressBar().setVisible(true);
                    view.getGreenProgressBar().setProgress(maxHr);
                    view.getGreenProgressBar().getLabel().setText(
                            goal.buildDescription() + " - " +
                                    SettingsStore.translate("SUCCESS"));
                } else {
                    view.getRedProgressBar().setVisible(true);
                    view.getRedProgressBar().setProgress(maxHr);
                    view.getRedProgressBar().getLabel().setText(
                            goal.buildDescription() +
                                    " - " +
                                    String.valueOf(
                                            view.getRedProgressBar().
                                                    getPercent()) + " %");
                }
            } else if (goal.hasCalories) {

                final double avgHr =
                        goal.getCadence();

                if (avgHr >= 1) {
                    view.getGreenProgressBar().setVisible(true);
                    view.getGreenProgressBar().setProgress(avgHr);
                    view.getGreenProgressBar().getLabel().setText(
                            goal.buildDescription() +
                                    " - " + SettingsStore.translate("SUCCESS"));
                } else {
                    view.getRedProgressBar().setVisible(true);
                    view.getRedProgressBar().setProgress(avgHr);
                    view.getRedProgressBar().getLabel().setText(
                            goal.buildDescription() +
                                    " - " +
                                    String.valueOf(
                                            view.getRedProgressBar().
                                                    getPercent()) + " %");

                }
            }

        } else {
            // With neither a track nor a goal, the logo is shown in place of a bar.
            view.getLogoImage().setVisible(true);
        }

        view.repaint();

        return this;
    }

    /**
     * Writes a formatted value into each carousel field's bottom label. Fields with several pages
     * use getDotIndex, read at call time, to choose which value and which top label to show. The
     * text therefore follows the page that is selected when this method runs.
     */
    public final WorkoutScreenController updateStatistics() {
        if (view.getListener() == null) {
            // With no listener, every label keeps its previous text.
            return this;
        }

        CarouselPanel field = null;
        String value = null;

        // Distance

        field = view.getDistanceField();
        value = RouteViewUnits.formatDistanceDecimals(view.getListener().
                getDistance());
        field.getBottomLabel().setText(value);

        // Time

        field = view.getTimeField();
        value = RouteViewUnits
                .formatTime("hh:mm:ss", view.getListener().getTotalTime());
        field.getBottomLabel().setText(value);

        // Speed

        field = view.getAvgSpeedField();

        // Dot 0 shows average speed as distance divided by total time; any other dot shows pace as
        // time divided by distance. A zero divisor gives Infinity or NaN in double arithmetic, and
        // that value is passed to the formatter.
        if (field.getDotIndex() == 0) {
            value = RouteViewUnits.formatPreferredSpeed(view.getListener().
                    getDistance() / view.getListener().getTotalTime());
            field.getTopLabel().setText(SettingsStore.translate("avg. Speed"));
        } else {
            value = RouteViewUnits.formatPace(view.getListener().getTotalTime() /
                    view.getListener().getDistance());
            field.getTopLabel().setText(SettingsStore.translate("avg. Pace"));
        }

        field.getBottomLabel().setText(value);

        // Energy

        field = view.getCaloriesField();
        // Calories are truncated to int before formatting, so 412.9 becomes 412.
        value = RouteViewUnits
                .formatPreferredEnergy((int) view.getListener().
                        getCalories());
        field.getBottomLabel().setText(value);

        // Heart Rate

        field = view.getAvgHrField();

        // Dot 0 shows the average heart rate, dot 1 the minimum, and any other dot the maximum.
        if (field.getDotIndex() == 0) {
            value = RouteViewUnits
                    .formatHeartRate((int) view.getListener().getAvgHeartRate());
            field.getTopLabel().setText(SettingsStore.translate("avg. HR"));
        } else if (field.getDotIndex() == 1) {
            // The minimum is used only when the maximum is above 0; otherwise 0 is formatted.
            value = RouteViewUnits.formatHeartRate((int) (view.getListener().
                    getMaxHeartRate() > 0 ? view.getListener()
                    .getMinHeartRate() : 0));
            field.getTopLabel().setText(SettingsStore.translate("min. HR"));
        } else {
            value = RouteViewUnits
                    .formatHeartRate((int) view.getListener().getMaxHeartRate());
            field.getTopLabel().setText(SettingsStore.translate("max. HR"));
        }

        field.getBottomLabel().setText(value);

        // Altitude

        field = view.getMaxAltField();

        // Dot 0 shows the minimum altitude; any other dot shows the maximum.
        if (field.getDotIndex() == 0) {
            value = RouteViewUnits.formatHeight(view.getListener().
                    getMinAlt());
            field.getTopLabel().setText(SettingsStore.translate("min. Alt"));
        } else {
            value = RouteViewUnits.formatHeight(view.getListener().
                    getMaxAlt());
            field.getTopLabel().setText(SettingsStore.translate("max. Alt"));
        }

        field.getBottomLabel().setText(value);

        // Climb / Descent

        field = view.getClimbField();

        // Dot 0 shows total climb; any other dot shows total descent.
        if (field.getDotIndex() == 0) {
            value = RouteViewUnits.formatHeight(view.getListener().
                    getTotalClimb());
            field.getTopLabel().setText(SettingsStore.translate("Climb"));
        } else {
            value = RouteViewUnits.formatHeight(view.getListener().
                    getTotalDescent());
            field.getTopLabel().setText(SettingsStore.translate("Descent"));
        }

        field.getBottomLabel().setText(value);

        view.repaint();

        return this;
    }

    public final WorkoutSummaryScreen getView() {
        return view;
    }

    /**
     * FacebookShareTask calls this once the workout is sent. It shows an info dialog and hands the
     * work to a PollingTask with ReloadViewTask and ShareFinishedTask.
     */
    public final void shareOnFacebook() {
        MessageDialog.getInstance().showInfo(
                view,
                SettingsStore.translate("Sharing workout on facebook..."));

        new PollingTask(new ReloadViewTask(this),
                new ShareFinishedTask(this));
    }

    /**
     * TwitterShareTask calls this once the workout is sent. It shows an info dialog and hands the
     * work to a PollingTask with ReportTask and ShareResultTask2.
     */
    public final void shareOnTwitter() {
        MessageDialog.getInstance().showInfo(
                view,
                SettingsStore.translate("Sharing workout on twitter..."));

        new PollingTask(new ReportTask(this),
                new ShareResultTask2(this));
    }

    public final void commandAction(final Command c, final Displayable d) {
        // Only ITEM commands are handled. For those, the overlay is hidden and the view repainted
        // before any action runs, even when the command matches none of the checks below.
        if (c.getCommandType() != Command.ITEM) {
            return;
        }

        view.hideOverlay();

        view.repaint();

        // Commands are compared by identity with the view's command objects. Upload runs
        // saveAction, Facebook runs uploadAction, Twitter runs mapAction, map runs startAction,
        // graph runs stopAction, intervals runs resetAction, and delete runs exitAction.
        if (c == view.getUploadCommand()) {
            saveAction.run();
        } else if (c == view.getFacebookCommand()) {
            uploadAction.run();
        } else if (c == view.getTwitterCommand()) {
            mapAction.run();
        } else if (c == view.getMapCommand()) {
            startAction.run();
        } else if (c == view.getGraphCommand()) {
            stopAction.run();
        } else if (c == view.getIntervalsCommand()) {
            resetAction.run();
        } else if (c == view.getDeleteCommand()) {
            exitAction.run();
        }
    }

    /**
     * Static, so task classes can start an upload for a given controller. It shows an info dialog
     * and then a PollingTask with SaveImageTask and ValidateAndStartTask.
     */
    static void uploadWorkout(WorkoutScreenController target) {
        final WorkoutScreenController controller = target;
        MessageDialog.getInstance().showInfo(
                controller.view,
                SettingsStore.translate("Uploading workout..."));

        new PollingTask(new SaveImageTask(controller),
                new ValidateAndStartTask(controller));
    }


    /**
     * viewOf and getScreen both return the same view field.
     */
    static WorkoutSummaryScreen viewOf(WorkoutScreenController c) {
        return c.view;
    }

    static WorkoutSummaryScreen getScreen(WorkoutScreenController c) {
        return c.view;
    }

    static Runnable getPendingAction(WorkoutScreenController c) {
        return c.pendingAction;
    }

    /**
     * Returns the assigned value, so a caller can store and use it in one expression.
     */
    static Runnable setPendingAction(WorkoutScreenController c, Runnable action) {
        return c.pendingAction = action;
    }

    /**
     * Package entry point to matchTrackCheckPoints, whose own track check covers callers that skip
     * refresh.
     */
    static void matchTrack(WorkoutScreenController c) {
        c.matchTrackCheckPoints();
    }

    /**
     * getLastMapAction and setLastMapAction read and write selectedIndex; the setter returns the
     * new value.
     */
    static int getLastMapAction(WorkoutScreenController c) {
        return c.selectedIndex;
    }

    static int setLastMapAction(WorkoutScreenController c, int workoutId) {
        return c.selectedIndex = workoutId;
    }
}

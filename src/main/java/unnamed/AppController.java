/*
 * Shared controller and command listener for a workout detail screen, built from the screen's
 * workout. commandAction maps the selected menu item to one of the Runnable actions built with
 * this controller. updateSummary fills the goal progress bar, type icon, date and time labels,
 * then calls updateStats to fill the stat carousel panels. The sharing methods show a progress
 * message and hand a pair of tasks to a PollingTask. Package-level static accessors expose the
 * private screen and selected index to other classes that hold a controller.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class AppController implements CommandListener {
    /**
     * Stays null until getInstance(screen) first runs, so getInstance() returns null before then.
     */
    private static AppController instance;
    private WorkoutDetailScreen screen;
    final ApiClient apiClient = new ApiClient();
    /**
     * Starts at -1 and changes only through the static setSelectedIndex accessor below.
     */
    private int selectedIndex = -1;

    /**
     * Only ITEM commands do anything here. The menu is hidden and the screen repainted before the
     * chosen action runs. Each branch compares the menu's selected item by reference against one
     * of the screen's command objects.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (command.getCommandType() == Command.ITEM) {
            this.screen.hideMenu();
            this.screen.repaint();
            // Mapping by reference: upload item runs shareDialogAction, Facebook item shareAction,
            // Twitter item exportAction, the layout() item mapAction, graph item syncAction, and
            // delete item deleteAction.
            if (this.screen.getMenu().getSelectedItem() == this.screen.getUploadCommand()) {
                this.shareDialogAction.run();
            } else if (this.screen.getMenu().getSelectedItem() == this.screen.getFacebookCommand()) {
                this.shareAction.run();
            } else if (this.screen.getMenu().getSelectedItem() == this.screen.getTwitterCommand()) {
                this.exportAction.run();
            } else if (this.screen.getMenu().getSelectedItem() == this.screen.layout()) {
                this.mapAction.run();
            } else if (this.screen.getMenu().getSelectedItem() == this.screen.getGraphCommand()) {
                this.syncAction.run();
            } else if (this.screen.getMenu().getSelectedItem() == this.screen.getDeleteCommand()) {
                this.deleteAction.run();
            } else {
                this.screen.getMenu().getSelectedItem();
            }

        }
    }

    /**
     * Built during construction, each holding this controller; commandAction runs six of them, and
     * the rest are only exposed here as public fields.
     */
    public Runnable defaultAction = new UploadSuccessTask(this);
    public Runnable shareDialogAction = new ShareDialogTask(this);
    public Runnable dismissUploadAction = new DismissAndUploadTask(this);
    public Runnable returnAction = new ReturnToScreenTask(this);
    public Runnable mapAction = new OpenDetailMapTask(this);
    public Runnable syncAction = new SyncStartTask(this);
    public Runnable startupAction = new StartupCheckTask(this);
    public Runnable shareAction = new ShareWorkoutTask(this);
    public Runnable exportAction = new ExportWorkoutTask(this);
    public Runnable deleteAction = new DeleteWorkoutTask(this);
    public Runnable showAction = new ShowAction(this);
    public Runnable hideAction = new HideAction(this);

    /**
     * Returns at once when the screen has no workout. Otherwise the goal branches show at most one
     * progress bar: green once progress reaches 1.0, red below it, or the logo when there is no
     * goal.
     */
    public AppController updateSummary() {
        if (this.screen.getWorkout() == null) {
            return this;
        }
        // Runs before the goal branches. Each branch below makes exactly one bar visible, and a
        // goal matching none of the four kinds leaves none visible.
        this.screen.hideBars();
        if (this.screen.getWorkout().getGoal() == null) {
            this.screen.getLogoImage().setVisible(true);
        } else if (this.screen.getWorkout().getGoal().isDistanceGoal()) {
            double distanceProgress = this.screen.getWorkout().getGoal().getDistanceProgress();
            // For example, distance progress 0.456 takes the red branch. Its label reads the goal
            // name followed by 45 %, because getPercent truncates the value setProgress has just
            // stored.
            if (distanceProgress >= 1.0) {
                this.screen.getGreenProgress().setVisible(true);
                this.screen.getGreenProgress().setProgress(distanceProgress);
                this.screen.getGreenProgress().getLabel().setText(this.screen.getWorkout().getGoal().getName() + " - " + SettingsStore.translate("SUCCESS"));
            } else {
                this.screen.getRedProgress().setVisible(true);
                this.screen.getRedProgress().setProgress(distanceProgress);
                this.screen.getRedProgress().getLabel().setText(this.screen.getWorkout().getGoal().getName() + " - " + this.screen.getRedProgress().getPercent() + " %");
            }
        } else if (this.screen.getWorkout().getGoal().isTimeGoal()) {
            double timeProgress = this.screen.getWorkout().getGoal().getTimeProgress();
            if (timeProgress >= 1.0) {
                this.screen.getGreenProgress().setVisible(true);
                this.screen.getGreenProgress().setProgress(timeProgress);
                // For time goals the label prefix depends on the track server id. An id of 0 or
                // above gives the translated Track Distance text; below 0 gives the goal name, so
                // id -1 yields the goal name, a dash and the translated SUCCESS.
                this.screen.getGreenProgress().getLabel().setText((this.screen.getWorkout().getTrackServerId() >= 0 ? SettingsStore.translate("Track Distance") + " - " : this.screen.getWorkout().getGoal().getName() + " - ") + SettingsStore.translate("SUCCESS"));
            } else {
                this.screen.getRedProgress().setVisible(true);
                this.screen.getRedProgress().setProgress(timeProgress);
                this.screen.getRedProgress().getLabel().setText((this.screen.getWorkout().getTrackServerId() >= 0 ? SettingsStore.translate("Track Distance") + " - " : this.screen.getWorkout().getGoal().getName() + " - ") + this.screen.getRedProgress().getPercent() + " %");
            }
        } else if (this.screen.getWorkout().getGoal().isCalorieGoal()) {
            double calorieProgress = this.screen.getWorkout().getGoal().getCalorieProgress();
            if (calorieProgress >= 1.0) {
                this.screen.getGreenProgress().setVisible(true);
                this.screen.getGreenProgress().setProgress(calorieProgress);
                this.screen.getGreenProgress().getLabel().setText(this.screen.getWorkout().getGoal().getName() + " - " + SettingsStore.translate("SUCCESS"));
            } else {
                this.screen.getRedProgress().setVisible(true);
                this.screen.getRedProgress().setProgress(calorieProgress);
                this.screen.getRedProgress().getLabel().setText(this.screen.getWorkout().getGoal().getName() + " - " + this.screen.getRedProgress().getPercent() + " %");
            }
        } else if (this.screen.getWorkout().getGoal().isSpeedGoal()) {
            double speedProgress = this.screen.getWorkout().getGoal().getSpeedProgress();
            if (speedProgress >= 1.0) {
                this.screen.getGreenProgress().setVisible(true);
                this.screen.getGreenProgress().setProgress(speedProgress);
                this.screen.getGreenProgress().getLabel().setText(this.screen.getWorkout().getGoal().getName() + " - " + SettingsStore.translate("SUCCESS"));
            } else {
                this.screen.getRedProgress().setVisible(true);
                this.screen.getRedProgress().setProgress(speedProgress);
                this.screen.getRedProgress().getLabel().setText(this.screen.getWorkout().getGoal().getName() + " - " + this.screen.getRedProgress().getPercent() + " %");
            }
        }

        // Repaints once the bar state is set, before the icon and labels change.
        this.screen.repaint();

        // The icon key is the workout type id as a decimal string, e.g. id 3 becomes "3".
        this.screen.setTypeIcon(String.valueOf(this.screen.getWorkout().getWorkoutType().getId()));

        DateHelper dateHelper = new DateHelper(this.screen.getWorkout().getDate());
        // The label returned by getDistanceLabel receives the formatted workout date, and the time
        // label gets the total time formatted as hh:mm.
        this.screen.getDistanceLabel().setText(dateHelper.formatDate());
        this.screen.getTimeLabel().setText(RouteViewUnits.formatTime("hh:mm", this.screen.getWorkout().getTotalTime()));
        this.screen.repaint();
        // updateStats repeats the null-workout check and repaints again, so one updateSummary call
        // repaints the screen three times.
        this.updateStats();
        return this;
    }

    /**
     * Fills seven carousel panels from the workout and returns at once without one. For panels
     * with modes, the panel's current mode picks both the figure and the translated title shown.
     */
    public AppController updateStats() {
        if (this.screen.getWorkout() == null) {
            return this;
        }
        // Update Distance Field
        CarouselPanel distanceField = this.screen.getDistanceField();
        String distanceText = RouteViewUnits.formatDistanceDecimals(this.screen.getWorkout().getDistance());
        distanceField.getValueLabel().setText(distanceText);

        // Update Time Field
        CarouselPanel timeField = this.screen.getTimeField();
        String timeText = RouteViewUnits.formatTime("hh:mm:ss", this.screen.getWorkout().getTotalTime());
        timeField.getValueLabel().setText(timeText);

        // Update Speed Field
        CarouselPanel speedField = this.screen.getSpeedField();
        String speedText;
        // Mode 0 shows average speed as distance over total time; any other mode shows pace as
        // total time over distance. For example, distance 5000 and time 1500 give about 3.33 for
        // speed and 0.3 for pace before formatting.
        if (speedField.getMode() == 0) {
            speedText = RouteViewUnits.formatPreferredSpeed(this.screen.getWorkout().getDistance() / this.screen.getWorkout().getTotalTime());
            speedField.getTitleLabel().setText(SettingsStore.translate("avg. Speed"));
        } else {
            speedText = RouteViewUnits.formatPace(this.screen.getWorkout().getTotalTime() / this.screen.getWorkout().getDistance());
            speedField.getTitleLabel().setText(SettingsStore.translate("avg. Pace"));
        }
        speedField.getValueLabel().setText(speedText);

        // Update Calorie Field
        CarouselPanel calorieField = this.screen.getCalorieField();
        // Calories are truncated to an int before formatting, so 412.9 becomes 412.
        String calorieText = RouteViewUnits.formatPreferredEnergy((int) this.screen.getWorkout().getCalories());
        calorieField.getValueLabel().setText(calorieText);

        // Update Heart Rate Field
        CarouselPanel heartRateField = this.screen.getHeartRateField();
        String heartRateText;
        // Mode 0 shows the average, mode 1 the minimum and modes 2 and above the maximum. Mode 1
        // yields 0 when the max HR is 0 or less.
        if (heartRateField.getMode() == 0) {
            heartRateText = RouteViewUnits.formatHeartRate((int) this.screen.getWorkout().getAvgHeartRate());
            heartRateField.getTitleLabel().setText(SettingsStore.translate("avg. HR"));
        } else if (heartRateField.getMode() == 1) {
            heartRateText = RouteViewUnits.formatHeartRate((int) (this.screen.getWorkout().getMaxHeartRate() > 0 ? this.screen.getWorkout().getMinHeartRate() : 0.0));
            heartRateField.getTitleLabel().setText(SettingsStore.translate("min. HR"));
        } else {
            heartRateText = RouteViewUnits.formatHeartRate((int) this.screen.getWorkout().getMaxHeartRate());
            heartRateField.getTitleLabel().setText(SettingsStore.translate("max. HR"));
        }
        heartRateField.getValueLabel().setText(heartRateText);

        // Update Altitude Field
        CarouselPanel altitudeField = this.screen.getAltitudeField();
        String altitudeText;
        // Mode 0 shows the minimum altitude; any other mode shows the maximum.
        if (altitudeField.getMode() == 0) {
            altitudeText = DayRecord.formatAltitude(this.screen.getWorkout().getMinAlt());
            altitudeField.getTitleLabel().setText(SettingsStore.translate("min. Alt"));
        } else {
            altitudeText = DayRecord.formatAltitude(this.screen.getWorkout().getMaxAlt());
            altitudeField.getTitleLabel().setText(SettingsStore.translate("max. Alt"));
        }
        altitudeField.getValueLabel().setText(altitudeText);

        // Update Climb Field
        CarouselPanel climbField = this.screen.getClimbField();
        String climbText;
        // Mode 0 shows total climb; any other mode shows total descent, both formatted as
        // altitudes.
        if (climbField.getMode() == 0) {
            climbText = DayRecord.formatAltitude(this.screen.getWorkout().getTotalClimb());
            climbField.getTitleLabel().setText(SettingsStore.translate("Climb"));
        } else {
            climbText = DayRecord.formatAltitude(this.screen.getWorkout().getTotalDescent());
            climbField.getTitleLabel().setText(SettingsStore.translate("Descent"));
        }
        climbField.getValueLabel().setText(climbText);

        this.screen.repaint();
        return this;
    }

    /**
     * Package-level static accessors like this one let other classes reach the private screen and
     * selectedIndex through a controller reference.
     */
    static WorkoutDetailScreen getScreen(AppController controller) {
        return controller.screen;
    }

    /**
     * The progress message is shown before the work is handed to a PollingTask with the refresh
     * and retry tasks.
     */
    static void uploadWorkout(AppController controller) {
        AppController self = controller;
        MessageDialog.getInstance().showInfo(self.screen, SettingsStore.translate("Uploading workout..."));
        new PollingTask(new ShareRefreshTask(self), new ShareRetryTask(self));
    }

    /**
     * Same pattern as uploadWorkout: the Facebook message appears on the screen first, then a
     * PollingTask is built from ShareFacebookTask and ShareStatusTask, both holding this
     * controller.
     */
    public final void shareToFacebook() {
        MessageDialog.getInstance().showInfo(this.screen, SettingsStore.translate("Sharing workout on facebook..."));
        new PollingTask(new ShareFacebookTask(this), new ShareStatusTask(this));
    }

    /**
     * Stores the index and returns it, so a caller can assign and use the value in one expression.
     */
    static int setSelectedIndex(AppController controller, int index) {
        controller.selectedIndex = index;
        return index;
    }

    /**
     * Shows the Twitter message, then builds a PollingTask from ShareUploadTask and
     * TwitterShareTask, both bound to this controller.
     */
    public final void shareToTwitter() {
        MessageDialog.getInstance().showInfo(this.screen, SettingsStore.translate("Sharing workout on twitter..."));
        new PollingTask(new ShareUploadTask(this), new TwitterShareTask(this));
    }

    static int getSelectedIndex(AppController controller) {
        return controller.selectedIndex;
    }

    public final WorkoutDetailScreen getScreen() {
        return this.screen;
    }

    /**
     * Creates the shared controller on the first call. Every call rebinds it to the given screen,
     * so the latest screen passed is the one all actions and updates use. Passing null leaves it
     * without a screen; updateSummary, or commandAction on an item command, would then throw
     * NullPointerException.
     */
    public static AppController getInstance(WorkoutDetailScreen screen) {
        if (instance == null) {
            instance = new AppController();
            instance.screen = screen;
        }

        instance.screen = screen;
        return instance;
    }

    /**
     * Returns null until the screen-taking overload has run once.
     */
    public static AppController getInstance() {
        return instance;
    }
}

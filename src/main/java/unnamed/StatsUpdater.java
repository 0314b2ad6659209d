/*
 * Keeps the four goal cards of a GoalSettingsScreen in step. The value stored in each card is the
 * source, and the private update methods rewrite each card's label from it. loadGoals zeroes the
 * cards and restores their check boxes from GoalStorage, and saveGoals writes the check boxes
 * back. loadFromHistory fills the cards from the workout whose id the gallery menu holds.
 * recalculate derives the unchecked quantities from the checked ones and then refreshes every
 * label.
 */
package unnamed;

/**
 * Синглтон-контроллер целей тренировки для GoalSettingsScreen.
 */
public class StatsUpdater {

    /**
     * Null until init runs. getInstance returns it as is.
     */
    private static StatsUpdater instance;
    private GoalSettingsScreen host;
    public Runnable distanceListener;
    public Runnable timeListener;
    public Runnable speedListener;
    public Runnable caloriesListener;
    public Runnable resetListener;

    /**
     * Each listener receives this updater and reaches the screen through getHost, so rebinding
     * host in init redirects all of them.
     */
    private StatsUpdater(GoalSettingsScreen canvas) {
        this.distanceListener = new GoalDistanceTask(this);
        this.timeListener = new GoalTimeTask(this);
        this.speedListener = new GoalSpeedTask(this);
        this.caloriesListener = new WellcomeScreenTask(this);
        this.resetListener = new StartWorkoutTask(this);
        this.host = canvas;
    }

    public static StatsUpdater init(GoalSettingsScreen canvas) {
        if (instance == null) instance = new StatsUpdater(canvas);
        instance.host = canvas;
        return instance;
    }

    public static StatsUpdater getInstance() { return instance; }

    private void updateDistance() {
        // The empty-string prefix turns the formatted number into label text.
        String text = "" + NumberFormat.format(this.host.getDistanceField().getValue());
        this.host.getDistanceField().setValueText(text);
    }

    private void updateTime() {
        // A zero or negative value is first replaced by a pace derived from the gallery menu's
        // default speed through DayRecord.toPace and fromMetric, before the label is written.
        if (this.host.getTimeField().getValue() <= 0.0) {
            this.host.getTimeField().applyValue(DayRecord.fromMetric(
                    DayRecord.toPace(this.host.getGalleryMenu().getDefaultSpeed(), 1)));
        }
        String text = "" + NumberFormat.format(this.host.getTimeField().getValue());
        this.host.getTimeField().setValueText(text);
    }

    private void updateDuration() {
        // The card returned by getSpeedField stores a time in hours, and formatTime receives
        // minutes. For example, 1.5 hours becomes 90.0 before it is shown as hh:mm.
        double hours = this.host.getSpeedField().getDisplayValue();
        String timeText = RouteViewUnits.formatTime("hh:mm", hours * 60.0);
        // Unlike the other updates, this one also lays out the card's parent again after the text
        // changes.
        this.host.getSpeedField().setValueText(timeText).getParent().relayout();
    }

    private void updateCalories() {
        // Calories are shown truncated to an int, so 312.8 is shown as 312. Both labels are reset
        // each time, and the first one is translated.
        String text = "" + (int) this.host.getCaloriesField().getValue();
        this.host.getCaloriesField().setValueText(text);
        this.host.getCaloriesField().setLabels(
                SettingsStore.translate("Calories"), "kcal");
    }

    private void updateAll() {
        this.updateDistance();
        this.updateTime();
        this.updateDuration();
        this.updateCalories();
    }

    public final boolean loadGoals() {
        try {
            GoalStorage store = GoalStorage.getInstance();

            // Without a host no card is touched and false is returned.
            if (host == null) return false;

            // Each card is zeroed and its label is refreshed. For the time card, updateTime then
            // applies its default pace in place of the zero.
            this.host.getTimeField().applyValue(0.0);
            this.updateTime();
            this.host.getDistanceField().applyValue(0.0);
            this.updateDistance();
            this.host.getSpeedField().setValue(0.0);
            this.updateDuration();
            this.host.getCaloriesField().applyValue(0.0);
            this.updateCalories();

            // Only the distance card, the getSpeedField card and the calories card have stored
            // flags. After each setChecked, the card's checkAction runs so the card reacts to the
            // restored state.
            this.host.getDistanceField().getCheckBox().setChecked(
                    store.getFlag("GoalDistanceCheck"));
            this.host.getDistanceField().checkAction.run();

            this.host.getSpeedField().getCheckBox().setChecked(
                    store.getFlag("GoalTimeCheck"));
            this.host.getSpeedField().checkAction.run();

            this.host.getCaloriesField().getCheckBox().setChecked(
                    store.getFlag("GoalCaloriesCheck"));
            this.host.getCaloriesField().checkAction.run();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final boolean saveGoals() {
        try {
            GoalStorage store = GoalStorage.getInstance();

            if (host == null) return false;

            // The flags are written under the same keys that loadGoals reads, and store.save is
            // called afterwards.
            store.setFlag("GoalDistanceCheck",
                    this.host.getDistanceField().getCheckBox().isChecked());
            store.setFlag("GoalTimeCheck",
                    this.host.getSpeedField().getCheckBox().isChecked());
            store.setFlag("GoalCaloriesCheck",
                    this.host.getCaloriesField().getCheckBox().isChecked());
            store.save();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final void loadFromHistory() {
        Workout session = WorkoutStore.getInstance()
                .findWorkout(this.host.getGalleryMenu().getId());
        // If no workout matches the id, the cards keep their current values.
        if (session != null) {
            this.host.getTimeField().applyValue(
                    DayRecord.fromMetric(session.getAverageSpeed()));
            double distance = session.getDistance();
            this.host.getDistanceField().applyValue(
                    RouteViewUnits.formatDistanceDecimals(distance));
            double duration = session.getDuration();
            // Duration is divided by 60 for the hours card, so a duration of 90 becomes 1.5.
            this.host.getSpeedField().setValue(duration / 60.0);
            this.host.getCaloriesField().applyValue(session.getCalories());
            this.updateAll();
        }
    }

    static void recalculate(StatsUpdater updater) {
        // Works in minutes. For example, 0.75 hours from the getSpeedField card becomes 45
        // minutes.
        double timeHours = updater.host.getSpeedField().getDisplayValue();
        double timeMinutes = timeHours * 60.0;
        double distanceMetric = DayRecord.toMetric(
                updater.host.getDistanceField().getValue());
        double paceSecPerKm = DayRecord.speedToMetric(
                updater.host.getTimeField().getValue());
        double calories = updater.host.getCaloriesField().getValue();
        double weight = BodyMetrics.getInstance().getStatsPanel().getWeight();

        // The check boxes pick which value is derived. With both the getSpeedField card and the
        // distance card checked, pace comes from distance and minutes. With only distance checked,
        // minutes come from distance and pace. With only the time card checked, distance comes
        // from pace and minutes.
        if (updater.host.getSpeedField().getCheckBox().isChecked()
                && updater.host.getDistanceField().getCheckBox().isChecked()) {
            paceSecPerKm = GoalStorage.multiply(distanceMetric, timeMinutes);
        } else if (updater.host.getDistanceField().getCheckBox().isChecked()) {
            // The zero test reads the time card's raw value, not the converted pace, and a zero
            // leaves the values as they were read.
            if (updater.host.getTimeField().getValue() != 0.0) {
                timeMinutes = GoalStorage.safeRatio(distanceMetric, paceSecPerKm);
            }
        } else if (updater.host.getSpeedField().getCheckBox().isChecked()) {
            if (updater.host.getTimeField().getValue() != 0.0) {
                distanceMetric = GoalStorage.calculatePace(paceSecPerKm, timeMinutes);
            }
        }

        // A checked calories card takes priority. Minutes are recomputed from calories, pace, the
        // gallery menu and body weight, and distance then follows from pace and minutes. Otherwise
        // calories are computed from pace, minutes and weight.
        if (updater.host.getCaloriesField().getCheckBox().isChecked()) {
            timeMinutes = GoalStorage.durationForCalories(calories, paceSecPerKm,
                    updater.host.getGalleryMenu(), weight);
            distanceMetric = GoalStorage.calculatePace(paceSecPerKm, timeMinutes);
        } else {
            calories = updater.host.getGalleryMenu()
                    .calculateCalories(paceSecPerKm, timeMinutes,
                            BodyMetrics.getInstance().getStatsPanel().getWeight());
        }

        // Results go back in display units. Minutes become hours again by dividing by 60, and
        // calories are truncated to an int before updateAll rewrites every label.
        updater.host.getDistanceField().applyValue(
                RouteViewUnits.formatDistanceDecimals(distanceMetric));
        updater.host.getTimeField().applyValue(
                DayRecord.fromMetric(paceSecPerKm));
        updater.host.getSpeedField().setValue(timeMinutes / 60.0);
        updater.host.getCaloriesField().applyValue((int) calories);
        updater.updateAll();
    }

    static GoalSettingsScreen getHost(StatsUpdater updater) { return updater.host; }

    /**
     * An instance made this way has no host, so loadGoals and saveGoals return false on it.
     */
    public StatsUpdater() {}
}

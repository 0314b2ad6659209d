/*
 * Panel of nine read-only statistic rows, in this order: speed, average speed, pace, average pace,
 * heart rate, calories, altitude, climb and descent. Each label is translated through
 * SettingsStore except the heart-rate label. Each row starts with a zero placeholder in its unit.
 * The getters return the row objects themselves, so other code updates the values through them.
 */
package unnamed;

public final class StatsPanel extends SplitSelector {
    /**
     * Created in the field initializer, so the row exists before the constructor body adds it as
     * the first row.
     */
    private InfoScreen speedField = new InfoScreen(1, new StringBuffer().append(SettingsStore.translate("Speed")).append(":").toString(), "", "0 km\\h");
    private InfoScreen avgSpeedField;
    private InfoScreen paceField;
    private InfoScreen avgPaceField;
    private InfoScreen heartRateField;
    private InfoScreen caloriesField;
    private InfoScreen altitudeField;
    private InfoScreen climbField;
    private InfoScreen descentField;

    /**
     * Always spans the full width. Left, width and layout are replaced by 0.0, 1.0 and 1, so only
     * top, height, title and text take effect.
     */
    public StatsPanel(double left, double top, double width, double height, int layout, String title, String text) {
        super(0.0, top, 1.0, height, 1, title, text);
        // Each row gets navigation mode 0, and the panel itself gets mode 1 once every row has
        // been added.
        speedField.setNavigationMode(0);
        // The add order sets the row order, so a new statistic must be added where it should
        // appear.
        add(speedField);
        avgSpeedField = new InfoScreen(1, new StringBuffer().append(SettingsStore.translate("avg. Speed")).append(":").toString(), "", "0 km\\h");
        avgSpeedField.setNavigationMode(0);
        add(avgSpeedField);
        paceField = new InfoScreen(1, new StringBuffer().append(SettingsStore.translate("Pace")).append(":").toString(), "", "0 m\\km");
        paceField.setNavigationMode(0);
        add(paceField);
        avgPaceField = new InfoScreen(1, new StringBuffer().append(SettingsStore.translate("avg. Pace")).append(":").toString(), "", "0 m\\km");
        avgPaceField.setNavigationMode(0);
        add(avgPaceField);
        heartRateField = new InfoScreen(1, "HB:", "", "0 bpm");
        heartRateField.setNavigationMode(0);
        add(heartRateField);
        caloriesField = new InfoScreen(1, new StringBuffer().append(SettingsStore.translate("Calories")).append(":").toString(), "", "0 kcal");
        caloriesField.setNavigationMode(0);
        add(caloriesField);
        altitudeField = new InfoScreen(1, new StringBuffer().append(SettingsStore.translate("Altitude")).append(":").toString(), "", "0 m");
        altitudeField.setNavigationMode(0);
        add(altitudeField);
        climbField = new InfoScreen(1, new StringBuffer().append(SettingsStore.translate("Climb")).append(":").toString(), "", "0 m");
        climbField.setNavigationMode(0);
        add(climbField);
        descentField = new InfoScreen(1, new StringBuffer().append(SettingsStore.translate("Descent")).append(":").toString(), "", "0 m");
        descentField.setNavigationMode(0);
        add(descentField);
        setNavigationMode(1);
    }

    public final InfoScreen getSpeedField() {
        return speedField;
    }

    public final InfoScreen getAvgSpeedField() {
        return avgSpeedField;
    }

    public final InfoScreen getPaceField() {
        return paceField;
    }

    public final InfoScreen getAvgPaceField() {
        return avgPaceField;
    }

    public final InfoScreen getHeartRateField() {
        return heartRateField;
    }

    public final InfoScreen getCaloriesField() {
        return caloriesField;
    }

    public final InfoScreen getAltitudeField() {
        return altitudeField;
    }

    public final InfoScreen getClimbField() {
        return climbField;
    }

    public final InfoScreen getDescentField() {
        return descentField;
    }
}

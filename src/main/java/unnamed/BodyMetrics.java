/*
 * Holds the one shared link between a UserInfoScreen2 session and the InfoPanel that shows body
 * and workout values. init must run before anything else, since getInstance returns null until
 * then and every instance method reads statsPanel. When the session supplies a new panel,
 * attachStatsPanel copies each value from the old panel across, then relabels the weight and
 * height units from SettingsManager flags. The public Runnable fields are each built with this
 * instance; setHeightValue and setWeightValue run two of them after updating the panel.
 */
package unnamed;

import com.syralio.componentsj2me.base.MainCanvas;

public final class BodyMetrics {
    private static BodyMetrics instance;
    private UserInfoScreen2 profileSession;
    private MainCanvas parentScreen;
    private InfoPanel statsPanel;

    public Runnable onWeightChanged = new FifthFieldTextUpdater(this);
    public Runnable onHeightChanged = new ThirdFieldTextUpdater(this);
    public Runnable onGoalChanged = new FourthFieldTextUpdater(this);
    public Runnable onDistanceChanged = new FirstFieldTextUpdater(this);
    public Runnable onTimeChanged = new SecondFieldTextUpdater(this);
    public Runnable onSpeedChanged = new CmToFeetInchesUpdater(this);
    public Runnable onPaceChanged = new FeetToCmUpdater(this);
    public Runnable onCalorieChanged = new UnitConverter(this);
    public Runnable onNotesChanged = new NotesUpdater(this);

    /**
     * The instance is created on the first call only. Later calls keep it but rebind both the
     * session and the panel, without the value copy that attachStatsPanel does.
     */
    public static void init(UserInfoScreen2 profileSession) {
        if (instance == null) {
            instance = new BodyMetrics();
        }
        instance.profileSession = profileSession;
        instance.statsPanel = profileSession.getList();
    }

    public static BodyMetrics getInstance() {
        return instance;
    }

    public void refreshUnitLabels() {
        // The weight label shows Lbs when isAutoStartGps is false and Kg when it is true.
        boolean imperialWeight = !SettingsManager.getInstance().isAutoStartGps();
        if (imperialWeight) {
            statsPanel.setWeightLabel(SettingsStore.translate("Weight") + " (Lbs)");
        } else {
            statsPanel.setWeightLabel(SettingsStore.translate("Weight") + " (Kg)");
        }

        // When isProtocolEnabled is false the height field is titled ft/i and its unit cleared;
        // otherwise it is titled cm and its unit reset.
        boolean imperialHeight = !SettingsManager.getInstance().isProtocolEnabled();
        if (imperialHeight) {
            statsPanel.getInfoText().getValueField().getTitle().setText(SettingsStore.translate("Height") + "(ft/i)");
            statsPanel.getInfoText().getValueField().clearUnit();
        } else {
            statsPanel.getInfoText().getValueField().getTitle().setText(SettingsStore.translate("Height") + "(cm)");
            statsPanel.getInfoText().getValueField().resetUnit();
        }
    }

    public void setParentScreen(MainCanvas screen) {
        this.parentScreen = screen;
    }

    public InfoPanel getStatsPanel() {
        return statsPanel;
    }

    public void setWeightText(String text) {
        statsPanel.setProfileValue(text);
    }

    /**
     * onDistanceChanged runs only after the panel holds the new height.
     */
    public void setHeightValue(double value) {
        statsPanel.setHeightValue(value);
        onDistanceChanged.run();
    }

    /**
     * Likewise onSpeedChanged runs once the new weight is in the panel.
     */
    public void setWeightValue(double value) {
        statsPanel.setWeightValue(value);
        onSpeedChanged.run();
    }

    public void attachStatsPanel(InfoPanel panel) {
        // Values are copied only to a different panel; reattaching the same panel skips the copy
        // but still refreshes the unit labels. The old panel's profile title text becomes the new
        // profile value, and its speed becomes the new title value.
        if (statsPanel != panel) {
            panel.setWeightValue(statsPanel.getWeight());
            panel.setGoalValue(statsPanel.getGoal());
            panel.setDistanceValue(statsPanel.getDistance());
            panel.setTimeValue(statsPanel.getTime());
            panel.setHeightValue(statsPanel.getHeight());
            panel.setPaceValue(statsPanel.getPace());
            panel.setCalorieValue(statsPanel.getCalorie());
            panel.setNotesValue(statsPanel.getNotes());
            panel.setProfileValue(statsPanel.getProfileInfo().getValueField().getTitle().getText());
            panel.setTitleValue(statsPanel.getSpeed());
        }
        statsPanel = panel;
        refreshUnitLabels();
    }

    public void refresh() {
        // Fetches the panel from the session on each call, so a replaced list receives the old
        // panel's values.
        attachStatsPanel(profileSession.getList());
    }

    /**
     * These static accessors let helper classes in this package read the private panel and parent
     * screen.
     */
    static InfoPanel statsPanelOf(BodyMetrics metrics) {
        return metrics.statsPanel;
    }

    static MainCanvas getParentScreen(BodyMetrics metrics) {
        return metrics.parentScreen;
    }
}

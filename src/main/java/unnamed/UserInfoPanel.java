/*
 * Builds a tabbed profile editor with three forms (personal, body, heart rate) and forwards each
 * profile getter or setter to the form that owns that value. The tabs and forms are created once
 * in the constructor and the fields keep those same instances. Callers therefore read name, birth
 * date and gender through the personal form, weight and VO2max through the body form, and the two
 * heart rates through the heart-rate form. The setters return this so that calls can be chained.
 */
package unnamed;

/**
 * Profile editor of the profile screen: a personal tab (name, birth date, gender), a body tab
 * (height, weight, VO2max) and a heart-rate tab (resting and max, with Auto).
 */
public final class UserInfoPanel extends CompositeItem {

    private TabbedPanel tabs;
    private UserProfilePanel personal;
    private BodyMetricsForm body;
    private HeartRateSettingsPanel heartRates;

    public UserInfoPanel() {
        super(0.0D, 0.1D, 1.0D, 0.78D, 2);
        // setBackgroundImage returns the panel itself, so the new TabbedPanel can be built and
        // assigned in one expression.
        this.tabs = (new TabbedPanel(0.0D, 0.0D, 1.0D, 1.0D, 1)).setBackgroundImage("/imagesAll/background/infoBackground.png");
        this.addChild(this.tabs);
        // The tab bar's height and y position are given as fractions, set here after the panel has
        // been attached.
        this.tabs.getTabBar().setFractionHeight(0.1D);
        this.tabs.getTabBar().setFractionY(0.01D);
        this.personal = new UserProfilePanel(1);
        // Tab labels go through SettingsStore.translate, and the tabs appear in the order they are
        // added: Personal, Body, HR.
        this.tabs.addTab(this.personal, SettingsStore.translate("Personal"));
        this.body = new BodyMetricsForm(1);
        this.tabs.addTab(this.body, SettingsStore.translate("Body"));
        this.heartRates = new HeartRateSettingsPanel(1);
        this.tabs.addTab(this.heartRates, SettingsStore.translate("HR"));
    }

    public final TabbedPanel getTabs() {
        return this.tabs;
    }

    public final UserProfilePanel getPersonal() {
        return this.personal;
    }

    public final BodyMetricsForm getBody() {
        return this.body;
    }

    public final HeartRateSettingsPanel getHeartRates() {
        return this.heartRates;
    }

    public final String getName() {
        return this.personal.getName();
    }

    /**
     * Day, month and year are returned as doubles, exactly as the personal form gives them.
     */
    public final double getDay() {
        return this.personal.getDay();
    }

    public final double getMonth() {
        return this.personal.getMonth();
    }

    public final double getYear() {
        return this.personal.getYear();
    }

    public final int getGender() {
        return this.personal.getGender();
    }

    public final double getWeightValue() {
        return this.body.getWeightValue();
    }

    public final UserInfoPanel setWeight(double weight) {
        this.body.setWeight(weight);
        return this;
    }

    /**
     * The body form's getVo2Value is exposed here under the name getVO2Max.
     */
    public final double getVO2Max() {
        return this.body.getVo2Value();
    }

    public final double getRestHeartRate() {
        return this.heartRates.getRestingHr();
    }

    public final double getMaxHeartRate() {
        return this.heartRates.getMaxHr();
    }

    /**
     * Of the heart rates, only the maximum has a setter on this panel; the resting rate can only
     * be read here.
     */
    public final UserInfoPanel setMaxHeartRate(double rate) {
        this.heartRates.setMaxHr(rate);
        return this;
    }
}

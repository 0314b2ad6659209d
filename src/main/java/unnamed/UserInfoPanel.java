package unnamed;

/**
 * Profile editor of the profile screen: UserInfoForm without the login step. A personal tab (name,
 * birth date, gender) and a body tab (weight, VO2max, heart rates, height).
 */
public final class UserInfoPanel extends CompositeItem {

    private TabbedPanel tabs;
    private UserProfilePanel personal;
    private WorkoutGoalForm goalForm;

    public UserInfoPanel() {
        super(0.0D, 0.1D, 1.0D, 0.78D, 2);
        this.tabs = (new TabbedPanel(0.0D, 0.0D, 1.0D, 1.0D, 1)).loadClass("/imagesAll/background/infoBackground.png");
        this.addChild(this.tabs);
        this.tabs.getTabBar().setFractionHeight(0.1D);
        this.tabs.getTabBar().setFractionY(0.01D);
        this.personal = new UserProfilePanel(1);
        this.tabs.addTab(this.personal, SettingsStore.translate("Step 2"));
        this.goalForm = new WorkoutGoalForm(1);
        this.tabs.addTab(this.goalForm, SettingsStore.translate("Step 3"));
    }

    public final TabbedPanel getTabs() {
        return this.tabs;
    }

    public final UserProfilePanel getPersonal() {
        return this.personal;
    }

    public final WorkoutGoalForm getGoalForm() {
        return this.goalForm;
    }

    public final String getName() {
        return this.personal.getName();
    }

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
        return this.goalForm.getWeightValue();
    }

    public final UserInfoPanel setWeight(double weight) {
        this.goalForm.setWeight(weight);
        return this;
    }

    public final double getVO2Max() {
        return this.goalForm.getVo2Value();
    }

    public final double getRestHeartRate() {
        return this.goalForm.getRestingHeartRateValue();
    }

    public final double getMaxHeartRate() {
        return this.goalForm.getMaxHeartRateValue();
    }

    public final UserInfoPanel setMaxHeartRate(double rate) {
        this.goalForm.setMaxHeartRate(rate);
        return this;
    }
}

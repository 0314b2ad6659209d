/*
 * Wraps a tabbed panel with three steps: account fields on Step 1, name, birth date and gender on
 * Step 2, and body measurements on Step 3. Its getters and setters forward to the step that owns
 * each value. Each setter returns this so calls can be chained. Tabs appear in the order they are
 * added.
 */
package unnamed;

public final class UserInfoForm extends CompositeItem {

    private TabbedPanel tabs;
    private LoginForm step1;
    private UserProfilePanel step2;
    private WorkoutGoalForm step3;

    public UserInfoForm() {
        // The style argument 2 goes to CompositeItem; each step panel below is built with style 1.
        super(0.0D, 0.1D, 1.0D, 0.78D, 2);
        this.tabs = (new TabbedPanel(0.0D, 0.0D, 1.0D, 1.0D, 1)).setBackgroundImage("/imagesAll/background/infoBackground.png");

        this.addChild(this.tabs);
        // The tab bar gets 0.1 of the panel height, placed at 0.01 from the top.
        this.tabs.getTabBar().setFractionHeight(0.1D);
        this.tabs.getTabBar().setFractionY(0.01D);
        this.step1 = new LoginForm(1);
        this.tabs.addTab(this.step1, SettingsStore.translate("Step 1"));
        this.step2 = new UserProfilePanel(1);
        this.tabs.addTab(this.step2, SettingsStore.translate("Step 2"));
        this.step3 = new WorkoutGoalForm(1);
        this.tabs.addTab(this.step3, SettingsStore.translate("Step 3"));
    }

    /**
     * The day, month and year values go to the Step 2 birth date picker as doubles.
     */
    public final UserInfoForm setDay(double day) {
        this.step2.setDay(day);
        return this;
    }

    public final double getDay() {
        return this.step2.getDay();
    }

    public final UserInfoForm setMonth(double month) {
        this.step2.setMonth(month);
        return this;
    }

    public final double getMonth() {
        return this.step2.getMonth();
    }

    public final UserInfoForm setYear(double year) {
        this.step2.setYear(year);
        return this;
    }

    public final double getYear() {
        return this.step2.getYear();
    }

    /**
     * Weight and heart-rate values go to Step 3. Each getter reads a separately named step3
     * method, so a change to one side does not carry over to the other.
     */
    public final UserInfoForm setWeight(double weight) {
        this.step3.setWeight(weight);
        return this;
    }

    public final double getWeight() {
        return this.step3.getWeightValue();
    }

    public final UserInfoForm setRestingHeartRate(double rate) {
        this.step3.setRestingHeartRate(rate);
        return this;
    }

    public final double getRestingHeartRate() {
        return this.step3.getRestingHeartRateValue();
    }

    public final UserInfoForm setMaxHeartRate(double rate) {
        this.step3.setMaxHeartRate(rate);
        return this;
    }

    public final double getMaxHeartRate() {
        return this.step3.getMaxHeartRateValue();
    }

    /**
     * Height in a single unit is set through step3.setDistance and read back through
     * getHeightValue.
     */
    public final UserInfoForm setHeight(double height) {
        this.step3.setDistance(height);
        return this;
    }

    public final double getHeight() {
        return this.step3.getHeightValue();
    }

    /**
     * Feet are set through step3.setTime but read through getHeightFeet. Inches, below, are set
     * through setCalories but read through getHeightInches.
     */
    public final UserInfoForm setHeightFeet(double feet) {
        this.step3.setTime(feet);
        return this;
    }

    public final double getHeightFeet() {
        return this.step3.getHeightFeet();
    }

    public final UserInfoForm setHeightInches(double inches) {
        this.step3.setCalories(inches);
        return this;
    }

    public final double getHeightInches() {
        return this.step3.getHeightInches();
    }

    public final UserInfoForm setVo2(double vo2) {
        this.step3.setVo2(vo2);
        return this;
    }

    public final double getVo2() {
        return this.step3.getVo2Value();
    }

    public final UserInfoForm setName(String name) {
        this.step2.setName(name);
        return this;
    }

    public final String getName() {
        return this.step2.getName();
    }

    /**
     * The gender is the index of the Step 2 switch.
     */
    public final UserInfoForm setGender(int gender) {
        this.step2.setGender(gender);
        return this;
    }

    public final int getGender() {
        return this.step2.getGender();
    }

    /**
     * The password can only be read here; the email can also be set. Modes can be set for both.
     */
    public final String getEmail() {
        return this.step1.getEmail();
    }

    public final String getPassword() {
        return this.step1.getPassword();
    }

    public final UserInfoForm setEmail(String email) {
        this.step1.setEmail(email);
        return this;
    }

    /**
     * The email and password modes are passed to the Step 1 form as they are.
     */
    public final UserInfoForm setEmailMode(int mode) {
        this.step1.setEmailMode(mode);
        return this;
    }

    public final UserInfoForm setPasswordMode(int mode) {
        this.step1.setPasswordMode(mode);
        return this;
    }

    public final UserProfilePanel getProfilePanel() {
        return this.step2;
    }

    public final WorkoutGoalForm getGoalForm() {
        return this.step3;
    }

    public final TabbedPanel getTabs() {
        return this.tabs;
    }

    /**
     * This method and disableMeasurements switch all Step 3 fields on or off together.
     */
    public final void enableMeasurements() {
        this.step3.setFieldsEnabled(true);
    }

    public final void disableMeasurements() {
        this.step3.setFieldsEnabled(false);
    }
}

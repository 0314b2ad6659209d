/*
 * Builds a profile panel with weight, VO2 max, resting heart rate and max heart rate slider rows
 * over one shared rounded background, plus a hidden height panel. The constructor seeds each
 * slider from UserProfile or SettingsStore and gives each one a change callback that receives this
 * form; the max heart rate row also gets an Auto button. Getters read values back and chainable
 * setters push them in. setWeightUnit and setHeightUnit relabel rows and switch the height panel's
 * mode.
 */
package unnamed;

public final class WorkoutGoalForm extends PaddedPanel
{
    private CompositeItem weightPanel;
    private Slider weightField;
    private TextLabel weightLabel;
    private GoalSettingsPanel heightField;
    private CompositeItem vo2Panel;
    private Slider vo2Field;
    private TextLabel restingHeartRateLabel;
    private CompositeItem heartRatePanel;
    private Slider restingHeartRateField;
    private TextLabel maxHeartRateLabel;
    private CompositeItem maxHeartRatePanel;
    private Slider maxHeartRateField;
    private ProgressWidget autoButtonWidget;
    
    public WorkoutGoalForm(final int n) {
        super(1);
        this.setLayoutType(1);
        this.heightField = new GoalSettingsPanel(0.05, 0.05, 0.9, 0.2, 1);
        this.addChild(this.heightField);
        // The hidden height panel still answers the height getters and setters and is toggled by
        // setFieldsEnabled.
        this.heightField.setVisible(false);
        final RoundedRectangle roundedRectangle;
        (roundedRectangle = new RoundedRectangle()).setLayoutType(this.getLayoutType());
        roundedRectangle.setCornerRatio(0.1);
        roundedRectangle.setFillColor(6000046);
        // Rows sit at 0.05, 0.28, 0.51 and 0.74, each 0.2 tall; the weight row takes the slot the
        // hidden height panel occupies.
        this.weightPanel = new CompositeItem(0.05, 0.05, 0.9, 0.2, this.getLayoutType());
        this.addChild(this.weightPanel);
        this.weightPanel.addChild(roundedRectangle);
        (this.weightLabel = new TextLabel(0.02, 0.0, 0.4, 1.0, SettingsStore.translate("Weight"), 1)).setHorizontalAlign(0);
        this.weightPanel.addChild(this.weightLabel);
        this.weightField = new Slider(0.43, 0.02, 0.55, 0.96, 1, false, true);
        this.weightField.getKnob().setScale(1.0);
        this.weightField.setMaximum(999.0);
        this.weightField.setValue(UserProfile.getInstance().getWeight());
        // Set after the profile weight, so the slider ends up with SettingsStore's weight value.
        this.weightField.setValue(SettingsStore.getInstance().getWeightValue());
        this.weightField.setOnChange(new SliderSyncTask(this));
        this.weightPanel.addChild(this.weightField);
        this.vo2Panel = new CompositeItem(0.05, 0.28, 0.9, 0.2, this.getLayoutType());
        this.addChild(this.vo2Panel);
        this.vo2Panel.addChild(roundedRectangle);
        final TextLabel textLabel;
        (textLabel = new TextLabel(0.02, 0.0, 0.4, 0.5, SettingsStore.translate("VO2Max"), 1)).setHorizontalAlign(0);
        this.vo2Panel.addChild(textLabel);
        final TextLabel textLabel2;
        (textLabel2 = new TextLabel(0.02, 0.5, 0.4, 0.5, "(ml/kg/min)", 1)).setHorizontalAlign(0);
        this.vo2Panel.addChild(textLabel2);
        (this.vo2Field = new Slider(0.43, 0.02, 0.55, 0.96, 1, false, true)).getKnob().setScale(1.0);
        this.vo2Field.setMaximum(99.0);
        // The 1.0 is replaced on the next line by the profile's VO2 max; the slider caps at 99.
        this.vo2Field.setValue(1.0);
        this.vo2Field.setValue(UserProfile.getInstance().getVO2Max());
        this.vo2Field.setOnChange(new SliderSyncOtherTask(this));
        this.vo2Panel.addChild(this.vo2Field);
        this.heartRatePanel = new CompositeItem(0.05, 0.51, 0.9, 0.2, this.getLayoutType());
        this.addChild(this.heartRatePanel);
        this.heartRatePanel.addChild(roundedRectangle);
        this.restingHeartRateLabel = new TextLabel(0.02, 0.0, 0.4, 1.0, SettingsStore.translate("Resting HR(bps)"), 1);
        this.restingHeartRateLabel.setHorizontalAlign(0);
        this.heartRatePanel.addChild(this.restingHeartRateLabel);
        this.restingHeartRateField = new Slider(0.43, 0.02, 0.55, 0.96, 1, false, true);
        this.restingHeartRateField.getKnob().setScale(1.0);
        // The resting heart rate slider caps at 999.
        this.restingHeartRateField.setMaximum(999.0);
        this.restingHeartRateField.setValue(UserProfile.getInstance().getRestHeartRate());
        this.restingHeartRateField.setValue(UserProfile.getInstance().getRestHeartRate());
        this.restingHeartRateField.setOnChange(new SliderSyncAltTask(this));
        this.heartRatePanel.addChild(this.restingHeartRateField);
        this.maxHeartRatePanel = new CompositeItem(0.05, 0.74, 0.9, 0.2, this.getLayoutType());
        this.addChild(this.maxHeartRatePanel);
        this.maxHeartRatePanel.addChild(roundedRectangle);
        this.maxHeartRateLabel = new TextLabel(0.02, 0.0, 0.4, 1.0, SettingsStore.translate("Max HR(bps)"), 1);
        this.maxHeartRateLabel.setHorizontalAlign(0);
        this.maxHeartRatePanel.addChild(this.maxHeartRateLabel);
        // Narrower than the other sliders (0.25 to 0.73) so the Auto button fits at 0.74 with
        // width 0.25; it caps at 300.
        this.maxHeartRateField = new Slider(0.25, 0.02, 0.48, 0.96, 1, false, true);
        this.maxHeartRateField.getKnob().setScale(1.0);
        this.maxHeartRateField.setMaximum(300.0);
        this.maxHeartRateField.setValue(UserProfile.getInstance().getMaxHeartRate());
        this.maxHeartRateField.setValue(UserProfile.getInstance().getMaxHeartRate());
        // The callback writes the slider's own value back into it.
        this.maxHeartRateField.setOnChange(new MaxHeartRateUpdateTask(this));
        this.maxHeartRatePanel.addChild(this.maxHeartRateField);
        (this.autoButtonWidget = new ProgressWidget(0.74, 0.02, 0.25, 0.96, 1, "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png")).setLayoutType(1);
        this.autoButtonWidget.setText(SettingsStore.translate("Auto"));
        this.autoButtonWidget.setActiveTextColor(16777215);
        this.autoButtonWidget.setInactiveTextColor(16777215);
        // Clicking Auto runs UserProfileController's onLoadStart runnable.
        this.autoButtonWidget.setOnClick(UserProfileController.getInstance().onLoadStart);
        this.maxHeartRatePanel.addChild(this.autoButtonWidget);
    }
    
    public final double getWeightValue() {
        return this.weightField.getValue();
    }
    
    public final double getVo2Value() {
        return this.vo2Field.getValue();
    }
    
    /**
     * As in the height panel's distance mode, the centimetre height is its distance value, feet
     * its time value and inches its calories value.
     */
    public final double getHeightValue() {
        return this.heightField.getDistance();
    }
    
    public final double getHeightFeet() {
        return this.heightField.getTime();
    }
    
    public final double getHeightInches() {
        return this.heightField.getCalories();
    }
    
    public final double getRestingHeartRateValue() {
        return this.restingHeartRateField.getValue();
    }
    
    public final double getMaxHeartRateValue() {
        return this.maxHeartRateField.getValue();
    }
    
    public final WorkoutGoalForm setWeight(final double value) {
        this.weightField.setValue(value);
        return this;
    }
    
    public final WorkoutGoalForm setVo2(final double value) {
        this.vo2Field.setValue(value);
        return this;
    }
    
    public final WorkoutGoalForm setDistance(final double distance) {
        this.heightField.setDistance(distance);
        return this;
    }
    
    public final WorkoutGoalForm setTime(final double time) {
        this.heightField.setTime(time);
        return this;
    }
    
    public final WorkoutGoalForm setCalories(final double calories) {
        this.heightField.setCalories(calories);
        return this;
    }
    
    public final WorkoutGoalForm setRestingHeartRate(final double value) {
        this.restingHeartRateField.setValue(value);
        return this;
    }
    
    public final WorkoutGoalForm setMaxHeartRate(final double value) {
        this.maxHeartRateField.setValue(value);
        return this;
    }
    
    /**
     * Toggles height, weight, VO2, resting heart rate and max heart rate.
     */
    public final void setFieldsEnabled(final boolean enabled) {
        this.heightField.setGoalsEnabled(enabled);
        this.weightField.setEnabled(enabled);
        this.vo2Field.setEnabled(enabled);
        this.restingHeartRateField.setEnabled(enabled);
        this.maxHeartRateField.setEnabled(enabled);
    }
    
    /**
     * true labels the row in kilograms and false in pounds, after the translated "Weight".
     */
    public final void setWeightUnit(final boolean b) {
        if (b) {
            this.weightLabel.setText(new StringBuffer().append(SettingsStore.translate("Weight")).append(" (kg)").toString());
            return;
        }
        this.weightLabel.setText(new StringBuffer().append(SettingsStore.translate("Weight")).append(" (lbs)").toString());
    }
    
    /**
     * true shows centimetres and distance mode, read through getHeightValue. false shows feet and
     * inches, with the escaped "\\" printing as one backslash, in time-and-calorie mode, read
     * through getHeightFeet and getHeightInches.
     */
    public final void setHeightUnit(final boolean b) {
        if (b) {
            this.heightField.getHeightLabel().setText(new StringBuffer().append(SettingsStore.translate("Height")).append(" (cm)").toString());
            this.heightField.useDistanceGoal();
            return;
        }
        this.heightField.getHeightLabel().setText(new StringBuffer().append(SettingsStore.translate("Height")).append(" (ft\\in)").toString());
        this.heightField.useTimeAndCalorieGoals();
    }
    
    /**
     * Public so MaxHeartRateUpdateTask can read and rewrite the max heart rate slider.
     */
    public final Slider getMaxHeartRateField() {
        return this.maxHeartRateField;
    }
    
    /**
     * Static package-level accessors that give the slider callbacks the private sliders.
     */
    static Slider getWeightField(final WorkoutGoalForm workoutGoalForm) {
        return workoutGoalForm.weightField;
    }
    
    static Slider getVo2Field(final WorkoutGoalForm workoutGoalForm) {
        return workoutGoalForm.vo2Field;
    }
    
    static Slider getRestingHeartRateField(final WorkoutGoalForm workoutGoalForm) {
        return workoutGoalForm.restingHeartRateField;
    }
}

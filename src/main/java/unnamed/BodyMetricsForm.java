/*
 * Builds a settings panel with a height panel above weight and VO2 max slider rows, each row a
 * CompositeItem drawn over one shared RoundedRectangle background. The constructor seeds the
 * sliders from UserProfile and SettingsStore. Callers read values back through the getters and
 * push values in through the chainable setters. setWeightUnit and setHeightUnit relabel the rows,
 * and setHeightUnit also switches the height panel between its distance mode and its
 * time-and-calories mode. The two change callbacks get this form, and the static accessors let
 * callbacks like them reach the sliders directly.
 */
package unnamed;

public final class BodyMetricsForm extends PaddedPanel
{
    private CompositeItem weightPanel;
    private Slider weightField;
    private TextLabel weightLabel;
    private GoalSettingsPanel heightField;
    private CompositeItem vo2Panel;
    private Slider vo2Field;
    
    /**
     * Rows are stacked by their second coordinate: height at 0.05, weight at 0.28 and VO2 at 0.51,
     * each 0.2 tall, so each row begins 0.23 below the one before.
     */
    public BodyMetricsForm(final int n) {
        super(1);
        this.setLayoutType(1);
        this.heightField = new GoalSettingsPanel(0.05, 0.05, 0.9, 0.2, 1);
        this.addChild(this.heightField);
        final RoundedRectangle roundedRectangle;
        (roundedRectangle = new RoundedRectangle()).setLayoutType(this.getLayoutType());
        roundedRectangle.setCornerRatio(0.1);
        roundedRectangle.setFillColor(6000046);
        this.weightPanel = new CompositeItem(0.05, 0.28, 0.9, 0.2, this.getLayoutType());
        this.addChild(this.weightPanel);
        this.weightPanel.addChild(roundedRectangle);
        (this.weightLabel = new TextLabel(0.02, 0.0, 0.4, 1.0, SettingsStore.translate("Weight"), 1)).setHorizontalAlign(0);
        this.weightPanel.addChild(this.weightLabel);
        (this.weightField = new Slider(0.43, 0.02, 0.55, 0.96, 1, false, true)).getKnob().setScale(1.0);
        // The weight slider tops out at 999.
        this.weightField.setMaximum(999.0);
        this.weightField.setValue(UserProfile.getInstance().getWeight());
        // This call runs after the UserProfile value is set, so the slider ends up showing
        // SettingsStore's weight value.
        this.weightField.setValue(SettingsStore.getInstance().getWeightValue());
        // The change callback receives the whole form, not just the slider.
        this.weightField.setOnChange(new PlaylistUpdateTask(this));
        this.weightPanel.addChild(this.weightField);
        this.vo2Panel = new CompositeItem(0.05, 0.51, 0.9, 0.2, this.getLayoutType());
        this.addChild(this.vo2Panel);
        this.vo2Panel.addChild(roundedRectangle);
        final TextLabel textLabel;
        (textLabel = new TextLabel(0.02, 0.0, 0.4, 0.5, SettingsStore.translate("VO2Max"), 1)).setHorizontalAlign(0);
        this.vo2Panel.addChild(textLabel);
        final TextLabel textLabel2;
        (textLabel2 = new TextLabel(0.02, 0.5, 0.4, 0.5, "(ml/kg/min)", 1)).setHorizontalAlign(0);
        this.vo2Panel.addChild(textLabel2);
        (this.vo2Field = new Slider(0.43, 0.02, 0.55, 0.96, 1, false, true)).getKnob().setScale(1.0);
        // The VO2 slider tops out at 99; the 1.0 below is immediately replaced by the profile's
        // VO2 max.
        this.vo2Field.setMaximum(99.0);
        this.vo2Field.setValue(1.0);
        this.vo2Field.setValue(UserProfile.getInstance().getVO2Max());
        this.vo2Field.setOnChange(new PlaylistRefreshTask(this));
        this.vo2Panel.addChild(this.vo2Field);
    }
    
    public final double getWeightValue() {
        return this.weightField.getValue();
    }
    
    public final double getVo2Value() {
        return this.vo2Field.getValue();
    }
    
    /**
     * In centimetre mode the height is kept in the panel's distance value.
     */
    public final double getHeightValue() {
        return this.heightField.getDistance();
    }
    
    /**
     * In feet-and-inches mode, feet are kept in the panel's time value.
     */
    public final double getHeightFeet() {
        return this.heightField.getTime();
    }
    
    /**
     * Inches are kept in the panel's calories value.
     */
    public final double getHeightInches() {
        return this.heightField.getCalories();
    }
    
    public final BodyMetricsForm setWeight(final double value) {
        this.weightField.setValue(value);
        return this;
    }
    
    public final BodyMetricsForm setVo2(final double value) {
        this.vo2Field.setValue(value);
        return this;
    }
    
    /**
     * This and the two setters below write the same panel values that the three height getters
     * read.
     */
    public final BodyMetricsForm setDistance(final double distance) {
        this.heightField.setDistance(distance);
        return this;
    }
    
    public final BodyMetricsForm setTime(final double time) {
        this.heightField.setTime(time);
        return this;
    }
    
    public final BodyMetricsForm setCalories(final double calories) {
        this.heightField.setCalories(calories);
        return this;
    }
    
    /**
     * Enables or disables the height goals and both sliders together; the labels are left as they
     * are.
     */
    public final void setFieldsEnabled(final boolean enabled) {
        this.heightField.setGoalsEnabled(enabled);
        this.weightField.setEnabled(enabled);
        this.vo2Field.setEnabled(enabled);
    }
    
    /**
     * true selects kilograms and false selects pounds, for example "Weight (kg)" built from the
     * translated "Weight".
     */
    public final void setWeightUnit(final boolean b) {
        if (b) {
            this.weightLabel.setText(new StringBuffer().append(SettingsStore.translate("Weight")).append(" (kg)").toString());
            return;
        }
        this.weightLabel.setText(new StringBuffer().append(SettingsStore.translate("Weight")).append(" (lbs)").toString());
    }
    
    /**
     * true labels the row in centimetres and switches the panel to distance mode, so read the
     * height with getHeightValue. false labels it feet and inches (the escaped "\\" prints as one
     * backslash) and switches to time-and-calorie mode, so read it with getHeightFeet and
     * getHeightInches.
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
     * Static package-level accessors that give callback tasks the private sliders without a public
     * getter.
     */
    static Slider getWeightField(final BodyMetricsForm bodyMetricsForm) {
        return bodyMetricsForm.weightField;
    }
    
    static Slider getVo2Field(final BodyMetricsForm bodyMetricsForm) {
        return bodyMetricsForm.vo2Field;
    }
}

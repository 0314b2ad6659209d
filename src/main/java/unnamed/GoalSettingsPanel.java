/*
 * Builds a rounded panel row that holds a label and three sliders, and shows either the first
 * slider alone or the other two together. The constructor places the panel at fixed fractions
 * (0.05, 0.05, 0.9, 0.2) with layout type 1, whatever bounds are passed in. useDistanceGoal and
 * useTimeAndCalorieGoals switch which sliders are visible. The getters and setters read and write
 * slider values directly, and each slider reports changes through its own redraw task built around
 * this panel.
 */
package unnamed;

public final class GoalSettingsPanel extends CompositeItem {
    private TextLabel heightLabel;
    private Slider distanceSlider;
    private Slider timeSlider;
    private Slider calorieSlider;

    public GoalSettingsPanel(double x, double y, double width, double height, int layoutType) {
        super(0.05d, 0.05d, 0.9d, 0.2d, 1);
        setLayoutType(1);
        RoundedRectangle background = new RoundedRectangle();
        background.setLayoutType(getLayoutType());
        background.setCornerRatio(0.1d);
        background.setFillColor(6000046);
        addChild(background);
        this.heightLabel = new TextLabel(0.02d, 0.0d, 0.35d, 1.0d, SettingsStore.translate("Height"), 1);
        this.heightLabel.setHorizontalAlign(0);
        addChild(this.heightLabel);
        // Spans 0.43 to 0.98 of the row, to the right of the label, and starts from the profile
        // height; its range is 30 to 300.
        this.distanceSlider = new Slider(0.43d, 0.02d, 0.55d, 0.96d, 1, false, true);
        this.distanceSlider.getKnob().setScale(1.0d);
        this.distanceSlider.setMaximum(300.0d);
        this.distanceSlider.setMinimum(30.0d);
        this.distanceSlider.setValue(UserProfile.getInstance().getHeight());
        this.distanceSlider.setOnChange(new SeriesRedrawTaskC(this));
        addChild(this.distanceSlider);
        // The time slider (0.35 to 0.69) and the calorie slider (0.64 to 0.98) overlap slightly
        // and are shown together by useTimeAndCalorieGoals. Inside each one the value label fills
        // the left half and the bar fills the right half.
        this.timeSlider = new Slider(0.35d, 0.02d, 0.34d, 0.96d, 1, false, true);
        this.timeSlider.getKnob().setScale(1.0d);
        this.timeSlider.setMaximum(10.0d);
        this.timeSlider.setMinimum(0.0d);
        this.timeSlider.setValue(0.0d);
        this.timeSlider.setOnChange(new SeriesRedrawTaskA(this));
        this.timeSlider.getBar().setFractionX(0.5d).setFractionWidth(0.48d);
        this.timeSlider.getValueLabel().setFractionX(0.0d).setFractionWidth(0.48d);
        addChild(this.timeSlider);
        this.calorieSlider = new Slider(0.64d, 0.02d, 0.34d, 0.96d, 1, false, true);
        this.calorieSlider.getKnob().setScale(1.0d);
        this.calorieSlider.setMaximum(11.0d);
        this.calorieSlider.setMinimum(0.0d);
        this.calorieSlider.setValue(0.0d);
        this.calorieSlider.setOnChange(new SeriesRedrawTaskB(this));
        this.calorieSlider.getBar().setFractionX(0.5d).setFractionWidth(0.48d);
        this.calorieSlider.getValueLabel().setFractionX(0.0d).setFractionWidth(0.48d);
        addChild(this.calorieSlider);
    }

    public final GoalSettingsPanel useDistanceGoal() {
        this.distanceSlider.setVisible(true);
        this.timeSlider.setVisible(false);
        this.calorieSlider.setVisible(false);
        return this;
    }

    public final GoalSettingsPanel useTimeAndCalorieGoals() {
        this.distanceSlider.setVisible(false);
        this.timeSlider.setVisible(true);
        this.calorieSlider.setVisible(true);
        return this;
    }

    public final TextLabel getHeightLabel() {
        return this.heightLabel;
    }

    public final double getDistance() {
        return this.distanceSlider.getValue();
    }

    public final GoalSettingsPanel setDistance(double m) {
        this.distanceSlider.setValue(m);
        return this;
    }

    public final double getTime() {
        return this.timeSlider.getValue();
    }

    public final GoalSettingsPanel setTime(double sec) {
        this.timeSlider.setValue(sec);
        return this;
    }

    public final double getCalories() {
        return this.calorieSlider.getValue();
    }

    public final GoalSettingsPanel setCalories(double calories) {
        this.calorieSlider.setValue(calories);
        return this;
    }

    /**
     * Enables or disables all three sliders together, hidden ones included.
     */
    public final void setGoalsEnabled(boolean selected) {
        this.distanceSlider.setEnabled(selected);
        this.timeSlider.setEnabled(selected);
        this.calorieSlider.setEnabled(selected);
    }

    /**
     * These static accessors let other classes in the package reach the sliders directly.
     */
    static Slider distanceSliderOf(GoalSettingsPanel goalSettingsPanel) {
        return goalSettingsPanel.distanceSlider;
    }

    static Slider timeSliderOf(GoalSettingsPanel goalSettingsPanel) {
        return goalSettingsPanel.timeSlider;
    }

    static Slider calorieSliderOf(GoalSettingsPanel goalSettingsPanel) {
        return goalSettingsPanel.calorieSlider;
    }
}

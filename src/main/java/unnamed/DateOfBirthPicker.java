/*
 * Builds a date-of-birth input from a rounded background, a translated title and three captioned
 * sliders. The day slider runs 1–31, the month slider 1–12 and the year slider 1900–2010, starting
 * at 1/1/2000. Each slider gets its own change task holding this picker. The static accessors give
 * package code direct access to the sliders. Values are read and written as doubles, and
 * setWheelsEnabled switches all three sliders together.
 */
package unnamed;

public final class DateOfBirthPicker extends CompositeItem {
    private Slider dayWheel;
    private Slider monthWheel;
    private Slider yearWheel;
    private TextLabel dateLabel;
    private TextLabel dayLabel;
    private TextLabel monthLabel;
    private TextLabel yearLabel;

    public DateOfBirthPicker(double fx, double fy, double fw, double fh, int layoutType) {
        super(fx, fy, fw, fh, layoutType);
        RoundedRectangle roundedRect = new RoundedRectangle();
        roundedRect.setLayoutType(1);
        roundedRect.setCornerRatio(0.1);
        roundedRect.setFillColor(6000046);
        addChild(roundedRect);
        dateLabel = new TextLabel(0.00, 0.00, 1.00, 0.20, SettingsStore.translate("Date of birth"), getLayoutType());
        addChild(dateLabel);
        dayLabel = new TextLabel(0.02, 0.20, 0.30, 0.20, SettingsStore.translate("Day"), getLayoutType());
        addChild(dayLabel);
        dayWheel = new Slider(0.02, 0.43, 0.30, 0.50, 1, false, true);
        // All three wheels share this styling: a square knob.
        dayWheel.getKnob().setScale(1.0);
        // The day range is set before the starting value of 1.
        dayWheel.setMaximum(31.0);
        dayWheel.setMinimum(1.0);
        dayWheel.setValue(1.0);
        dayWheel.setOnChange(new ApplyValueRunnable(this));
        // Inside the slider the bar takes the right part, from 0.40 to 0.98, and the numeric value
        // label the left 0.30.
        dayWheel.getBar().setFractionX(0.40).setFractionWidth(0.58);
        dayWheel.getValueLabel().setFractionX(0.00).setFractionWidth(0.30);
        addChild(dayWheel);
        monthLabel = new TextLabel(0.26, 0.20, 0.35, 0.20, SettingsStore.translate("Month"), getLayoutType());
        addChild(monthLabel);
        monthWheel = new Slider(0.26, 0.43, 0.35, 0.50, 1, false, true);
        monthWheel.getKnob().setScale(1.0);
        monthWheel.setMaximum(12.0);
        monthWheel.setMinimum(1.0);
        monthWheel.setValue(1.0);
        monthWheel.setOnChange(new OtherParamSyncTask(this));
        monthWheel.getBar().setFractionX(0.45).setFractionWidth(0.53);
        monthWheel.getValueLabel().setFractionX(0.00).setFractionWidth(0.30);
        addChild(monthWheel);
        this.yearLabel = new TextLabel(0.57, 0.20, 0.40, 0.20, SettingsStore.translate("Year"), getLayoutType());
        addChild(this.yearLabel);
        yearWheel = new Slider(0.57, 0.43, 0.40, 0.50, 1, false, true);
        yearWheel.getKnob().setScale(1.0);
        // Year range 1900–2010 with 2000 preselected; the year value label is widened to 0.38 to
        // fit four digits.
        yearWheel.setMaximum(2010.0);
        yearWheel.setMinimum(1900.0);
        yearWheel.setValue(2000.0);
        yearWheel.setOnChange(new ParamSyncTask(this));
        yearWheel.getBar().setFractionX(0.50).setFractionWidth(0.48);
        yearWheel.getValueLabel().setFractionX(0.00).setFractionWidth(0.38);
        addChild(yearWheel);
    }

    /**
     * Passes the value straight to the slider; this class does no range checking of its own.
     */
    public final DateOfBirthPicker setDayValue(double v) {
        this.dayWheel.setValue(v);
        return this;
    }
    public final DateOfBirthPicker setMonthValue(double v) {
        this.monthWheel.setValue(v);
        return this;
    }
    public final DateOfBirthPicker setYearValue(double v) {
        this.yearWheel.setValue(v);
        return this;
    }

    /**
     * Disabling also puts the picker into navigation mode 1; enabling leaves the navigation mode
     * as it was.
     */
    public final void setWheelsEnabled(boolean isEnabled) {
        dayWheel.setEnabled(isEnabled);
        monthWheel.setEnabled(isEnabled);
        yearWheel.setEnabled(isEnabled);
        if(!isEnabled) {
            this.setNavigationMode(1);
        }
    }

    public final double getDayValue() {
        return dayWheel.getValue();
    }
    public final double getMonthValue() {
        return monthWheel.getValue();
    }
    public final double getYearValue() {
        return yearWheel.getValue();
    }

    /**
     * Static package-level access to a picker's day slider; the month and year accessors below
     * work the same way.
     */
    static Slider getDayWheel(DateOfBirthPicker picker) {
        return picker.dayWheel;
    }

    static Slider getMonthWheel(DateOfBirthPicker picker) {
        return picker.monthWheel;
    }

    static Slider getYearWheel(DateOfBirthPicker picker) {
        return picker.yearWheel;
    }
}

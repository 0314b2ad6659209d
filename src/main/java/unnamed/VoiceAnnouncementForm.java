/*
 * Edits the voice announcement settings: an on/off switch, a 0 to 100 volume slider, a
 * distance-or-time mode pair and an interval slider. mode selects distance (0) or time (1). The
 * interval values are kept in distanceValue (preferred units) and timeMinutes, and are pushed into
 * the slider only while their mode is active. Static accessors give package code direct access to
 * the private fields. The slider range depends on the licence and is set again by
 * updateSliderRange.
 */
package unnamed;

public final class VoiceAnnouncementForm extends PaddedPanel {

    private ToggleSwitch3 unitSwitch;
    private CompositeItem volumeRow;
    private Slider volumeSlider;
    private TextLabel volumeLabel;
    private CompositeItem modeRow;
    private ToggleSwitch2 distanceToggle;
    private ToggleSwitch2 timeToggle;
    /**
     * 0 means distance and 1 means time; setMode and setUnitMode write it.
     */
    private int mode = 0;
    /**
     * Stored in the user's preferred distance units once setDistance has been called.
     */
    private double distanceValue = 1000;
    /**
     * Holds minutes; the setter and getter convert to and from seconds.
     */
    private int timeMinutes = 300;
    private CompositeItem paceRow;
    private Slider paceSlider;
    private TextLabel paceLabel;

    VoiceAnnouncementForm(int style) {
        super(1);
        ToggleButtonPanel enabledRow = new ToggleButtonPanel(0.05D, 0.05D, 0.9D, 0.2D, 1, SettingsStore.translate("Enabled"));
        // Index 0 of this switch is what isMetric reports as true, and setUnitMetric selects 0 for
        // true and 1 for false.
        this.unitSwitch = new ToggleSwitch3(0.37D, 0.1D, 0.6D, 0.8D, 1, SettingsStore.translate("Yes"), SettingsStore.translate("No") + "  ", "/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png");
        enabledRow.addChild(this.unitSwitch);
        this.addChild(enabledRow);
        RoundedRectangle rowBackground;
        (rowBackground = new RoundedRectangle()).setLayoutType(this.getLayoutType());
        rowBackground.setCornerRatio(0.1D);
        rowBackground.setFillColor(6000046);
        this.volumeRow = new CompositeItem(0.05D, 0.27D, 0.9D, 0.2D, this.getLayoutType());
        this.addChild(this.volumeRow);
        this.volumeRow.addChild(rowBackground);

        /* Description - Control panel volume */
        this.volumeLabel = new TextLabel(0.02D, 0.0D, 0.4D, 1.0D, SettingsStore.translate("Volume"), 1);
        this.volumeLabel.setHorizontalAlign(0);
        this.volumeRow.addChild(this.volumeLabel);
        this.volumeSlider = new Slider(0.43D, 0.02D, 0.55D, 0.96D, 1, false, true);
        /* Volume slider appearance and range */
        this.volumeSlider.getKnob().setScale(1.0D);
        this.volumeSlider.setMaximum(100D);
        this.volumeSlider.setMinimum(0D);
        // The volume range is 0 to 100, starting at 100.
        this.volumeSlider.setValue(100D);

        this.volumeSlider.setOnChange(new UpdateSliderTask(this));
        this.volumeRow.addChild(this.volumeSlider);

        /* Description - Mode (Distance|Time) */
        this.modeRow = new CompositeItem(0.05D, 0.5D, 0.9D, 0.2D, this.getLayoutType());
        this.modeRow.setNavigationMode(1);
        this.addChild(this.modeRow);
        this.modeRow.addChild(rowBackground);
        this.distanceToggle = new ToggleSwitch2(0.05D, 0.05D, 0.15D, 0.9D, 1);
        this.distanceToggle.setImages("/imagesAll/buttons/checked.png", "/imagesAll/buttons/sliderButton.png", "/imagesAll/buttons/focus.png");
        this.distanceToggle.setOn(true);
        this.distanceToggle.setNavigationMode(0);
        this.distanceToggle.setOnToggle(new SwitchToKmTask(this));
        this.modeRow.addChild(this.distanceToggle);
        this.modeRow.addChild((new TextLabel(0.2D, 0.05D, 0.3D, 0.9D, SettingsStore.translate("Distance"), 1)).setHorizontalAlign(0).setFontSize(8));
        this.timeToggle = new ToggleSwitch2(0.6D, 0.05D, 0.15D, 0.9D, 1);
        this.timeToggle.setImages("/imagesAll/buttons/checked.png", "/imagesAll/buttons/sliderButton.png", "/imagesAll/buttons/focus.png");
        this.timeToggle.setOn(false);
        this.timeToggle.setNavigationMode(0);
        this.timeToggle.setOnToggle(new SwitchToMilTask(this));
        this.modeRow.addChild(this.timeToggle);
        this.modeRow.addChild((new TextLabel(0.75D, 0.05D, 0.25D, 0.9D, SettingsStore.translate("Time"), 1)).setHorizontalAlign(0).setFontSize(8));

        /* Description - Mode (Distance|Time)  Subsection (Kilometers | Minutes)*/
        this.paceRow = new CompositeItem(0.05D, 0.73D, 0.9D, 0.2D, this.getLayoutType());
        this.addChild(this.paceRow);
        this.paceRow.addChild(rowBackground);
        this.paceLabel = new TextLabel(0.02D, 0.0D, 0.6D, 1.0D, "", 1);
        this.paceLabel.setText(SettingsStore.translate("After") + "(" + (SettingsStore.getInstance().getMetric() == 0 ? "km" : "mil") + ")");
        this.paceLabel.setHorizontalAlign(0);
        this.paceRow.addChild(this.paceLabel);
        this.paceSlider = new Slider(0.43D, 0.02D, 0.55D, 0.96D, 1, false, false);
        this.paceSlider.setFormatter(new SliderFormatter(this));
        /* Interval slider appearance and range */
        this.paceSlider.getKnob().setScale(1.0D);
        // Without a licence, the minimum and maximum are both 1, so the slider can only hold 1.
        // With a licence, it spans 0.01 to 99999.
        this.paceSlider.setMaximum(ModuleLicence.getInstance().hasNoLicence() ? 1.0D : 99999.0D);
        this.paceSlider.setMinimum(ModuleLicence.getInstance().hasNoLicence() ? 1.0D : 0.01D);
        this.paceSlider.setValue(1D);
        this.paceSlider.setOnChange(new SliderUpdateTask(this));
        this.paceRow.addChild(this.paceSlider);
    }

    public final void updateSliderRange() {
        // Applies the same licence test as the constructor, so call this after the licence state
        // changes.
        this.paceSlider.setMaximum(ModuleLicence.getInstance().hasNoLicence() ? 1.0D : 99999.0D);
        this.paceSlider.setMinimum(ModuleLicence.getInstance().hasNoLicence() ? 1.0D : 0.01D);
    }

    public final VoiceAnnouncementForm setMode(int mode) {
        this.mode = mode;
        // Only mode 0 turns the distance toggle on and only mode 1 turns the time toggle on; any
        // other value turns both off.
        this.distanceToggle.setOn(mode == 0);
        this.timeToggle.setOn(mode == 1);
        return this;
    }

    public final VoiceAnnouncementForm setUnitMetric(boolean metric) {
        this.unitSwitch.select(metric ? 0 : 1);
        return this;
    }

    public final boolean isMetric() {
        return this.unitSwitch.getSelectedIndex7() == 0;
    }

    /**
     * Sets the volume slider, which getVolume reads back truncated to int.
     */
    public final VoiceAnnouncementForm setPaceValue(int value) {
        this.volumeSlider.setValue(value);
        return this;
    }

    public final int getVolume() {
        return (int)this.volumeSlider.getValue();
    }

    public final VoiceAnnouncementForm setUnitMode(int mode) {
        this.setMode(mode);
        if(mode == 0) {
            // In distance mode, the label shows km or mil from the current metric setting; any
            // other mode shows min.
            this.paceLabel.setText(SettingsStore.translate("After") + "(" + (SettingsStore.getInstance().getMetric() == 0 ? "km" : "mil") + ")");
        } else {
            this.paceLabel.setText(SettingsStore.translate("After") + "(min)");
        }

        return this;
    }

    public final int getMode() {
        return this.mode;
    }

    public final VoiceAnnouncementForm setDistance(double distance) {
        // The distance is converted to preferred units and always stored, but the slider shows it
        // only in distance mode.
        this.distanceValue = RouteViewUnits.toPreferredDistance(distance);
        if(this.mode == 0) {
            this.paceSlider.setValue(this.distanceValue);
        }

        return this;
    }

    public final double getDistanceForSave() {
        System.out.println("Distance: " + this.distanceValue + " and Distance for save: " + RouteViewUnits.preferredToMeters(this.distanceValue));
        // Converts the stored preferred-unit value back with preferredToMeters; the line above
        // also prints both values to standard output.
        return RouteViewUnits.preferredToMeters(this.distanceValue);
    }

    public final VoiceAnnouncementForm setTimeSeconds(int seconds) {
        // Integer division truncates, so 125 seconds is stored as 2 minutes and getTimeSeconds
        // then returns 120.
        this.timeMinutes = seconds / 60;
        if(this.mode == 1) {
            this.paceSlider.setValue(this.timeMinutes);
        }

        return this;
    }

    public final int getTimeSeconds() {
        return this.timeMinutes * 60;
    }

    /**
     * Only the two sliders change; the switch and mode toggles stay as they are.
     */
    public final void setSlidersEnabled(boolean enabled) {
        this.volumeSlider.setEnabled(enabled);
        this.paceSlider.setEnabled(enabled);
    }

    static Slider volumeSliderOf(VoiceAnnouncementForm form) {
        return form.volumeSlider;
    }

    static Slider paceSliderOf(VoiceAnnouncementForm form) {
        return form.paceSlider;
    }

    static TextLabel paceLabelOf(VoiceAnnouncementForm form) {
        return form.paceLabel;
    }

    /**
     * This setter and assignDistanceValue write the field directly, without updating the slider,
     * and return the value they stored.
     */
    static int assignTimeMinutes(VoiceAnnouncementForm form, int timeMinutes) {
        form.timeMinutes = timeMinutes;
        return timeMinutes;
    }

    static double distanceValueOf(VoiceAnnouncementForm form) {
        return form.distanceValue;
    }

    static double assignDistanceValue(VoiceAnnouncementForm form, double distanceValue) {
        form.distanceValue = distanceValue;
        return distanceValue;
    }

    static int timeMinutesOf(VoiceAnnouncementForm form) {
        return form.timeMinutes;
    }

    static int modeOf(VoiceAnnouncementForm form) {
        return form.mode;
    }
}

/*
 * Builds a settings page of four stacked rows: auto start, countdown, auto pause and auto upload.
 * Each row is a labelled panel at y 0.1, 0.32, 0.54 and 0.76, with height 0.2. Three rows carry a
 * yes/no switch exposed through getters. The countdown row instead holds a checkbox-style toggle
 * and a distance slider that starts hidden. Toggling the checkbox runs a task built on this
 * screen, and slider changes run another. Static accessors expose the toggle, the slider and the
 * countdown panel to other classes in the package.
 */
package unnamed;

public final class GpsSettingsScreen extends PaddedPanel {
    private ToggleSwitch3 autoStartSwitch;
    private Slider distanceSlider;
    private ToggleSwitch2 countdownToggle;
    private ToggleSwitch3 autoPauseSwitch;
    private ToggleSwitch3 autoUploadSwitch;
    private ToggleButtonPanel countdownPanel;

    public GpsSettingsScreen(int layoutType) {
        super(1);
        ToggleButtonPanel panel = new ToggleButtonPanel(0.05d, 0.1d, 0.9d, 0.2d, 1, SettingsStore.translate("Auto start GPS"));
        this.autoStartSwitch = new ToggleSwitch3(0.55d, 0.1d, 0.42d, 0.8d, 1, SettingsStore.translate("yes"), SettingsStore.translate("no"), "/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png");
        panel.addChild(this.autoStartSwitch);
        addChild(panel);
        this.countdownPanel = new ToggleButtonPanel(0.05d, 0.32d, 0.9d, 0.2d, 1, SettingsStore.translate("Countdown"));
        // The row's button is narrowed to 0.2..0.6 so the checkbox fits at its left edge, at
        // 0.02..0.19.
        this.countdownPanel.getButton().setFractionX(0.2d).setFractionWidth(0.4d);
        this.countdownPanel.setNavigationMode(1);
        this.countdownToggle = new ToggleSwitch2(0.02d, 0.1d, 0.17d, 0.8d, 1);
        this.countdownToggle.setImages("/imagesAll/buttons/checked.png", "/imagesAll/buttons/sliderButton.png", "/imagesAll/buttons/focus.png");
        this.countdownToggle.setOn(false);
        this.countdownToggle.setNavigationMode(0);
        this.countdownToggle.setOnToggle(new MapRepaintTask(this));
        this.countdownPanel.addChild(this.countdownToggle);
        // Ranges from 10 to 10000 and starts at 10. It stays hidden until something else calls
        // setVisible on it, because this class never does.
        this.distanceSlider = new Slider(0.55d, 0.05d, 0.42d, 0.9d, 1, false, true);
        this.distanceSlider.getKnob().setScale(1.0d);
        this.distanceSlider.setMaximum(10000.0d);
        this.distanceSlider.setMinimum(10.0d);
        this.distanceSlider.setValue(10.0d);
        this.distanceSlider.setOnChange(new UpdateTask(this));
        // The bar starts right of the value label (0..0.38), so the countdown value stays readable.
        this.distanceSlider.getBar().setFractionX(0.4d).setFractionWidth(0.6d);
        this.distanceSlider.setVisible(false);
        this.countdownPanel.addChild(this.distanceSlider);
        addChild(this.countdownPanel);
        ToggleButtonPanel panel2 = new ToggleButtonPanel(0.05d, 0.54d, 0.9d, 0.2d, 1, SettingsStore.translate("Auto pause GPS"));
        this.autoPauseSwitch = new ToggleSwitch3(0.55d, 0.1d, 0.42d, 0.8d, 1, SettingsStore.translate("yes"), SettingsStore.translate("no"), "/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png");
        panel2.addChild(this.autoPauseSwitch);
        addChild(panel2);
        ToggleButtonPanel panel3 = new ToggleButtonPanel(0.05d, 0.76d, 0.9d, 0.2d, 1, SettingsStore.translate("Auto upload"));
        this.autoUploadSwitch = new ToggleSwitch3(0.55d, 0.1d, 0.42d, 0.8d, 1, SettingsStore.translate("yes"), SettingsStore.translate("no"), "/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png");
        panel3.addChild(this.autoUploadSwitch);
        addChild(panel3);
    }

    /**
     * Only enables or disables the distance slider; its visibility is left as it is.
     */
    public final PaddedPanel setCountdownPanelVisible(boolean b) {
        this.distanceSlider.setEnabled(b);
        return this;
    }

    /**
     * Sets the toggle, then runs its registered callback directly, so the follow-up work wired in
     * the constructor also runs for changes made from code.
     */
    public final GpsSettingsScreen setCountdownEnabled(boolean b) {
        this.countdownToggle.setOn(b);
        this.countdownToggle.getOnToggle().run();
        return this;
    }

    public final boolean isCountdownEnabled() {
        return this.countdownToggle.isOn();
    }

    public final ToggleSwitch3 getAutoStartSwitch() {
        return this.autoStartSwitch;
    }

    public final ToggleSwitch3 getAutoPauseSwitch() {
        return this.autoPauseSwitch;
    }

    public final ToggleSwitch3 getAutoUploadSwitch() {
        return this.autoUploadSwitch;
    }

    /**
     * Passes the value straight to the slider; whether it is kept within 10..10000 depends on
     * Slider.
     */
    public final PaddedPanel setAutoStartDistance(double value) {
        this.distanceSlider.setValue(value);
        return this;
    }

    /**
     * Truncates the slider value toward zero; for example, 123.7 becomes 123.
     */
    public final int getAutoStartDistance() {
        return (int) this.distanceSlider.getValue();
    }

    static ToggleSwitch2 countdownToggleOf(GpsSettingsScreen gpsSettingsScreen) {
        return gpsSettingsScreen.countdownToggle;
    }

    static Slider distanceSliderOf(GpsSettingsScreen gpsSettingsScreen) {
        return gpsSettingsScreen.distanceSlider;
    }

    static ToggleButtonPanel countdownPanelOf(GpsSettingsScreen gpsSettingsScreen) {
        return gpsSettingsScreen.countdownPanel;
    }
}

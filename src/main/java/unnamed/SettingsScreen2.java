/*
 * Builds a settings panel with four labelled rows: yes/no switches for auto start GPS, auto pause
 * GPS and auto upload, and a heart rate row whose value text starts at the translated "Not set".
 * Callers read and change the controls through the getters.
 */
package unnamed;

public final class SettingsScreen2 extends SizedPanel {
    private ToggleSwitch autoStartSwitch;
    private ToggleSwitch autoPauseSwitch;
    private SliderSettingRow heartRateField;
    private ToggleSwitch autoUploadSwitch;

    /**
     * Each ToggleSwitch is first added to its TextInfoPanel, and the panel is then added to this
     * panel. All visible strings go through SettingsStore.translate. The second layout argument is
     * 0.1, 0.32 and 0.54 for the switch rows and 0.8 for the heart rate row.
     */
    public SettingsScreen2(final int n) {
        super(1);
        final TextInfoPanel textInfoPanel;
        (textInfoPanel = new TextInfoPanel(0.05, 0.1, 0.9, 0.2, 1, SettingsStore.translate("Auto start GPS"))).addChild(this.autoStartSwitch = new ToggleSwitch(0.55, 0.1, 0.42, 0.8, 1, SettingsStore.translate("yes"), SettingsStore.translate("no"), "/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png"));
        this.addChild(textInfoPanel);
        final TextInfoPanel textInfoPanel2;
        (textInfoPanel2 = new TextInfoPanel(0.05, 0.32, 0.9, 0.2, 1, SettingsStore.translate("Auto pause GPS"))).addChild(this.autoPauseSwitch = new ToggleSwitch(0.55, 0.1, 0.42, 0.8, 1, SettingsStore.translate("yes"), SettingsStore.translate("no"), "/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png"));
        this.addChild(textInfoPanel2);
        final TextInfoPanel textInfoPanel3;
        (textInfoPanel3 = new TextInfoPanel(0.05, 0.54, 0.9, 0.2, 1, SettingsStore.translate("Auto upload"))).addChild(this.autoUploadSwitch = new ToggleSwitch(0.55, 0.1, 0.42, 0.8, 1, SettingsStore.translate("yes"), SettingsStore.translate("no"), "/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png"));
        this.addChild(textInfoPanel3);
        (this.heartRateField = new SliderSettingRow(0.05, 0.8, 0.9, 0.16, 1, SettingsStore.translate("Heart rate"))).getValueField().loadClass(SettingsStore.translate("Not set"));
        this.addChild(this.heartRateField);
    }

    /**
     * Hands the Runnable to the heart rate value field through loadClass, the same call the
     * constructor uses to set its text. The field exists only after construction.
     */
    public final void setHeartRateAction(final Runnable runnable) {
        this.heartRateField.getValueField().loadClass(runnable);
    }

    public final ToggleSwitch getAutoStartSwitch() {
        return this.autoStartSwitch;
    }

    public final ToggleSwitch getAutoPauseSwitch() {
        return this.autoPauseSwitch;
    }

    public final SliderSettingRow getHeartRateField() {
        return this.heartRateField;
    }

    public final ToggleSwitch getAutoUploadSwitch() {
        return this.autoUploadSwitch;
    }
}

/*
 * Builds a one-row settings screen: a panel captioned with the translated "Flash Back light" holds
 * a Yes/No switch. The switch is kept in a field so callers can read or set its state through
 * getFlashSwitch.
 */
package unnamed;

public final class FlashBackScreen extends PaddedPanel {

    private ToggleSwitch3 flashSwitch;

    public FlashBackScreen(int layoutType) {
        super(1);
        ToggleButtonPanel switchPanel = new ToggleButtonPanel(0.05, 0.10, 0.90, 0.20, 1, SettingsStore.translate("Flash Back light"));
        // Positioned relative to the caption panel, the switch covers x 0.55 to 0.97 and most of
        // the panel's height.
        this.flashSwitch = new ToggleSwitch3(0.55, 0.10, 0.42, 0.80, 1, SettingsStore.translate("Yes"), SettingsStore.translate("No"),
                "/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png");
        switchPanel.addChild(flashSwitch);
        addChild(switchPanel);
    }

    public final ToggleSwitch3 getFlashSwitch() {
        return flashSwitch;
    }
}

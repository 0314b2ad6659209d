/*
 * Settings panel of four labelled rows, each holding a two-state switch for a unit pair: energy
 * kJ/kcal, weight lbs/kg, distance mi/km and height ft/m. Callers read and change the chosen units
 * through the four switch getters; labels come from SettingsStore.translate.
 */
package unnamed;

public final class UnitsSettingsPanel extends PaddedPanel {

    private ToggleSwitch3 weightSwitch;
    private ToggleSwitch3 distanceSwitch;
    private ToggleSwitch3 energySwitch;
    private ToggleSwitch3 heightSwitch;

    public final ToggleSwitch3 getWeightSwitch() {
        return this.weightSwitch;
    }

    public final ToggleSwitch3 getDistanceSwitch() {
        return this.distanceSwitch;
    }

    public final ToggleSwitch3 getEnergySwitch() {
        return this.energySwitch;
    }

    public final ToggleSwitch3 getHeightSwitch() {
        return this.heightSwitch;
    }

    public UnitsSettingsPanel(int width) {
        super(1);
        // Each row keeps 0.05, 0.9 and 0.2 for its other measures while its second value steps by
        // 0.22 (0.1, 0.32, 0.54, 0.76), leaving 0.02 between rows so the last ends at 0.96.
        ToggleButtonPanel energyToggle = new ToggleButtonPanel(0.05, 0.1, 0.9, 0.2, 1, SettingsStore.translate("Energy"));
        // Every switch sits at 0.55 with width 0.42 inside its row and uses the same left, right
        // and focus images; the first label given is the first state, here kJ then kcal.
        this.energySwitch = new ToggleSwitch3(0.55, 0.1, 0.42, 0.8, 1, "kJ", "kcal", "/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png");
        energyToggle.addChild(this.energySwitch);
        this.addChild(energyToggle);
        ToggleButtonPanel weightToggle = new ToggleButtonPanel(0.05, 0.32, 0.9, 0.2, 1, SettingsStore.translate("Weight"));
        this.weightSwitch = new ToggleSwitch3(0.55, 0.1, 0.42, 0.8, 1, "lbs", "kg", "/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png");
        weightToggle.addChild(this.weightSwitch);
        this.addChild(weightToggle);
        ToggleButtonPanel distanceToggle = new ToggleButtonPanel(0.05, 0.54, 0.9, 0.2, 1, SettingsStore.translate("S_Distance"));
        this.distanceSwitch = new ToggleSwitch3(0.55, 0.1, 0.42, 0.8, 1, "mi", "km", "/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png");
        distanceToggle.addChild(this.distanceSwitch);
        this.addChild(distanceToggle);
        ToggleButtonPanel heightToggle = new ToggleButtonPanel(0.05, 0.76, 0.9, 0.2, 1, SettingsStore.translate("Height"));
        this.heightSwitch = new ToggleSwitch3(0.55, 0.1, 0.42, 0.8, 1, "ft", "m", "/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png");
        heightToggle.addChild(this.heightSwitch);
        this.addChild(heightToggle);
    }
}

/*
 * A settings panel with four labeled rows stacked as energy, weight, distance and height, each
 * holding a ToggleSwitch between two units. Only the weight and height switches get actions, built
 * with this panel, and getters expose the four switches so other code can read or wire them.
 */
package unnamed;

public final class UnitSettingsPanel extends SizedPanel {
    private ToggleSwitch weightSwitch;
    private ToggleSwitch distanceSwitch;
    private ToggleSwitch energySwitch;
    private ToggleSwitch heightSwitch;

    public UnitSettingsPanel(int i) {
        super(1);

        // Each row is 0.20 tall and the rows start at 0.10, 0.32, 0.54 and 0.76, leaving a 0.02
        // gap between them; the last row ends at 0.96.
        TextInfoPanel energyRow = new TextInfoPanel(0.050D, 0.10D, 0.90D, 0.20D, 1, SettingsStore.translate("Energy"));
        // Every switch sits at 0.55 across its row with width 0.42, so it ends at 0.97; the first
        // unit string comes before the second, in the same order as the left and right switch
        // images.
        energySwitch = new ToggleSwitch(0.55D, 0.10D, 0.42D, 0.80D, 1, "kJ", "kcal",
                "/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png",
                "/imagesAll/buttons/focus.png");
        energyRow.addChild(energySwitch);
        addChild(energyRow);

        TextInfoPanel weightRow = (new TextInfoPanel(0.050D, 0.320D, 0.90D, 0.20D, 1,
                SettingsStore.translate("Weight")));
        weightSwitch = new ToggleSwitch(0.55D, 0.10D, 0.42D, 0.80D, 1, "lbs", "kg",
                "/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png",
                "/imagesAll/buttons/focus.png");
        // The action gets this panel while its constructor is still running, so anything the
        // action reads from the panel is only complete after construction ends.
        weightSwitch.setAction(new RefreshTaskOne(this));
        weightRow.addChild(weightSwitch);
        addChild(weightRow);

        TextInfoPanel distanceRow = (new TextInfoPanel(0.050D, 0.54D, 0.90D, 0.20D, 1,
                SettingsStore.translate("S_Distance")));
        distanceSwitch = new ToggleSwitch(0.55D, 0.10D, 0.42D, 0.80D, 1, "mi", "km",
                "/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png",
                "/imagesAll/buttons/focus.png");
        distanceRow.addChild(distanceSwitch);
        addChild(distanceRow);

        TextInfoPanel heightRow = new TextInfoPanel(0.050D, 0.76D, 0.90D, 0.20D, 1,
                SettingsStore.translate("Height"));
        heightSwitch = new ToggleSwitch(0.55D, 0.10D, 0.42D, 0.80D, 1, "ft", "m",
                "/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png",
                "/imagesAll/buttons/focus.png");
        // As with weight, the action receives this panel; the energy and distance switches get no
        // action in this constructor.
        heightSwitch.setAction(new RefreshTaskTwo(this));
        heightRow.addChild(heightSwitch);
        addChild(heightRow);
    }

    public final ToggleSwitch getWeightSwitch() {
        return this.weightSwitch;
    }

    public final ToggleSwitch getDistanceSwitch() {
        return this.distanceSwitch;
    }

    public final ToggleSwitch getEnergySwitch() {
        return this.energySwitch;
    }

    public final ToggleSwitch getHeightSwitch() {
        return this.heightSwitch;
    }
}

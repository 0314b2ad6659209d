/*
 * A settings page of four Yes/No switches for distance, time, average speed/pace and current
 * speed/pace. Each switch sits inside a labelled ToggleButtonPanel, and the four panels are
 * stacked down the form. The setters and getters map booleans to switch positions, with position 0
 * meaning on. The setters return the form so calls can be chained.
 */
package unnamed;

public final class UnitSwitchesForm extends PaddedPanel {

    private ToggleSwitch3 distanceSwitch;
    private ToggleSwitch3 timeSwitch;
    private ToggleSwitch3 avgPaceSwitch;
    private ToggleSwitch3 curPaceSwitch;

    public UnitSwitchesForm(int align) {
        super(1);

        // The rows are placed at 0.05, 0.28, 0.51 and 0.76, each 0.2 high. The label button takes
        // 0.55 of the row width and the switch starts at 0.55.
        ToggleButtonPanel distance = new ToggleButtonPanel(0.05, 0.05, 0.9, 0.2, 1, SettingsStore.translate("Distance"));
        distance.getButton().setFractionWidth(0.55);
        // Switch and label
        distanceSwitch = new ToggleSwitch3(0.55, 0.1, 0.43, 0.8, 1,
                SettingsStore.translate("Yes"), SettingsStore.translate("No") + "  ", "/imagesAll/buttons/switch-left.png",
                "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png");
        // Each switch gets "Yes" first and "No" second, with two spaces added after the translated
        // "No". Every setter and getter below relies on that order.
        distance.addChild(distanceSwitch);
        addChild(distance);

        ToggleButtonPanel time = new ToggleButtonPanel(0.05, 0.28, 0.9, 0.2, 1, SettingsStore.translate("Time"));
        time.getButton().setFractionWidth(0.55);
        // Switch and label
        timeSwitch = new ToggleSwitch3(0.55, 0.1, 0.43, 0.8, 1,
                SettingsStore.translate("Yes"), SettingsStore.translate("No") + "  ", "/imagesAll/buttons/switch-left.png",
                "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png");
        time.addChild(timeSwitch);
        addChild(time);

        ToggleButtonPanel avgPace = new ToggleButtonPanel(0.05, 0.51, 0.9, 0.2, 1, SettingsStore.translate("Avg. speed/pace"));
        avgPace.getButton().setFractionWidth(0.55);
        // Switch and label
        avgPaceSwitch = new ToggleSwitch3(0.55, 0.1, 0.43, 0.8, 1,
                SettingsStore.translate("Yes"), SettingsStore.translate("No") + "  ", "/imagesAll/buttons/switch-left.png",
                "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png");
        avgPace.addChild(avgPaceSwitch);
        addChild(avgPace);

        ToggleButtonPanel curPace = new ToggleButtonPanel(0.05, 0.76, 0.9, 0.2, 1, SettingsStore.translate("Cur. speed/pace"));
        curPace.getButton().setFractionWidth(0.55);
        // Switch and label
        curPaceSwitch = new ToggleSwitch3(0.55, 0.1, 0.43, 0.8, 1,
                SettingsStore.translate("Yes"), SettingsStore.translate("No") + "  ", "/imagesAll/buttons/switch-left.png",
                "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png");
        curPace.addChild(curPaceSwitch);
        addChild(curPace);
    }

    public final UnitSwitchesForm setDistance(boolean value) {
        // true selects position 0 and false selects position 1.
        distanceSwitch.select(value ? 0 : 1);
        return this;
    }

    public final boolean isDistanceOn() {
        // Any position other than 0 reads as off.
        return (distanceSwitch.getSelectedIndex7() == 0);
    }

    public final UnitSwitchesForm setTime(boolean value) {
        timeSwitch.select(value ? 0 : 1);
        return this;
    }

    public final boolean isTimeOn() {
        // Same mapping as the distance switch: on only at position 0.
        return (timeSwitch.getSelectedIndex7() == 0);
    }

    public final UnitSwitchesForm setAvgPace(boolean value) {
        avgPaceSwitch.select(value ? 0 : 1);
        return this;
    }

    public final boolean isAvgPaceOn() {
        // Same mapping: on only at position 0.
        return (avgPaceSwitch.getSelectedIndex7() == 0);
    }

    public final UnitSwitchesForm setCurPace(boolean value) {
        curPaceSwitch.select(value ? 0 : 1);
        return this;
    }

    public final boolean isCurPaceOn() {
        // Same mapping: on only at position 0.
        return (curPaceSwitch.getSelectedIndex7() == 0);
    }
}

/*
 * Lays out a name prompt, a birth date picker and a two-way gender switch in one padded panel. It
 * exposes their values through getters and setters that return this for chaining. The
 * constructor's style argument is not used; the panel always passes 1 to its superclass.
 */
package unnamed;

public final class UserProfilePanel extends PaddedPanel {

    private PromptPanel nameField;
    private DateOfBirthPicker birthPicker;
    private ToggleSwitch3 genderSwitch;

    public UserProfilePanel(int style) {
        super(1);
        this.setLayoutType(1);
        // The three rows sit one under another: name at 0 to 0.25, birth date at 0.3 to 0.65,
        // gender at 0.68 to 0.88.
        this.nameField = new PromptPanel(0.05D, 0.0D, 0.9D, 0.25D, 1, SettingsStore.translate("Name"));
        this.addChild(this.nameField);
        /* Birth date field */
        this.birthPicker = new DateOfBirthPicker(0.05D, 0.3D, 0.9D, 0.35D, 1);
        this.addChild(this.birthPicker);
        ToggleButtonPanel genderRow;
        (genderRow = new ToggleButtonPanel(0.05D, 0.68D, 0.9D, 0.2D, 1, SettingsStore.translate("Gender"))).addChild(this.genderSwitch = new ToggleSwitch3(0.37D, 0.1D, 0.6D, 0.8D, 1, SettingsStore.translate("Male"), SettingsStore.translate("Female") + "  ", "/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png"));
        this.addChild(genderRow);
    }

    public final String getName() {
        return this.nameField.getText();
    }

    public final double getDay() {
        return this.birthPicker.getDayValue();
    }

    public final double getMonth() {
        return this.birthPicker.getMonthValue();
    }

    public final double getYear() {
        return this.birthPicker.getYearValue();
    }

    public final int getGender() {
        // The gender is whatever index the switch reports; setGender feeds the same index back
        // through select.
        return this.genderSwitch.getSelectedIndex7();
    }

    public final UserProfilePanel setName(String name) {
        this.nameField.setText(name);
        return this;
    }

    public final UserProfilePanel setDay(double day) {
        this.birthPicker.setDayValue(day);
        return this;
    }

    public final UserProfilePanel setMonth(double month) {
        this.birthPicker.setMonthValue(month);
        return this;
    }

    public final UserProfilePanel setYear(double year) {
        this.birthPicker.setYearValue(year);
        return this;
    }

    public final UserProfilePanel setGender(int gender) {
        this.genderSwitch.select(gender);
        return this;
    }

    /**
     * Only the birth date picker is affected; the name and gender controls keep their state.
     */
    public final UserProfilePanel setWheelsEnabled(boolean enabled) {
        this.birthPicker.setWheelsEnabled(enabled);
        return this;
    }
}

/*
 * A profile form stacks three rows, sized in fractions of the panel: a translated "Name" text
 * field at the top, a BirthDatePanel in the middle, and a "Gender" row holding a Male/Female
 * toggle switch. Getters expose each control so other code can read or fill the form, and
 * getNameText reads the typed name directly.
 */
package unnamed;

public final class ProfileScreen extends SizedPanel {
    private TextEntryField nameInput;
    
    private BirthDatePanel middlePanel;
    
    private ToggleSwitch genderSwitch;
    
    
    public ProfileScreen(int displayWidth) {
        super(1);
        
        setMode(1);

        nameInput = new TextEntryField(0.05, 0.0, 0.9, 0.25,
            1, SettingsStore.translate("Name"));

        addChild(nameInput);

        middlePanel = new BirthDatePanel(0.05, 0.3, 0.9, 0.35, 1);
        
        addChild(middlePanel);

        TextInfoPanel genderPanel = new TextInfoPanel(0.05, 0.68, 0.9, 0.2, 1, 
            SettingsStore.translate("Gender"));
        
        // These coordinates are relative to genderPanel and place the switch in the right half of
        // the gender row.
        genderSwitch = new ToggleSwitch(0.45, 0.1, 0.52, 0.8, 1, 
            "Male", "Female",
            "/imagesAll/buttons/switch-left.png",
            "/imagesAll/buttons/switch-right.png",
            "/imagesAll/buttons/focus.png");

        genderPanel.addChild(genderSwitch);

        addChild(genderPanel);
    }

    public final BirthDatePanel getMiddlePanel() {
        return middlePanel;
    }

    public final ToggleSwitch getGenderSwitch() {
        return genderSwitch;
    }

    public final TextEntryField getNameInput() {
        return nameInput;
    }

    public final String getNameText() {
        return nameInput.getInputBox().getText();
    }
}

/*
 * Builds the license screen: a status text area, a license entry prompt, "Use license" and "Trial"
 * buttons, and a bottom toolbar holding a back button. The three buttons run the start, pause and
 * resume actions of ActivationManager, and the prompt's listener is a RunnerTask around this
 * screen. onActivate refreshes the status text from ModuleLicence each time the screen is shown.
 */
package unnamed;

import javax.microedition.lcdui.Font;

import com.syralio.componentsj2me.base.ScreenCanvas;
import view.SportyPal;

public final class LicenseScreen2 extends ScreenCanvas
{
    private CompositeItem contentPanel;
    private TextArea statusLabel;
    private PromptPanel licensePrompt;
    private ProgressWidget useLicenseButton;
    private ProgressWidget trialButton;
    private CompositeItem toolbarPanel;
    private ProgressWidget backButton;
    
    public LicenseScreen2() {
        super();
        // Runs before any of the ActivationManager.getInstance() calls below that fetch the button
        // actions.
        ActivationManager.initialize(this);
        super.addLayerItem(SportyPal.midlet.backgroundGradient);
        this.contentPanel = new CompositeItem(0.0, 0.0, 1.0, 0.9, 2);
        super.addLayerItem(this.contentPanel);
        (this.statusLabel = new TextArea(0.05, 0.02, 0.9, 0.28, 1, "", Font.getFont(64, 0, 8), 16777215)).setColor(16777215);
        this.statusLabel.setNavigationMode(1);
        try {
            // A blank placeholder until onActivate puts in the license status.
            this.statusLabel.setText(" ");
        }
        catch (Exception ex) {}
        this.contentPanel.addChild(this.statusLabel);
        (this.licensePrompt = new PromptPanel(0.05, 0.3, 0.9, 0.2, 1, SettingsStore.translate("Enter license"))).setMark(1);
        this.licensePrompt.setListener(new RunnerTask(this));
        this.contentPanel.addChild(this.licensePrompt);
        (this.useLicenseButton = new ProgressWidget(0.02, 0.55, 0.96, 0.15, 1, "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png")).setInactiveTextColor(16777215);
        this.useLicenseButton.setActiveTextColor(16777215);
        this.useLicenseButton.setText(SettingsStore.translate("Use license"));
        this.useLicenseButton.setNavigationMode(1);
        this.useLicenseButton.setOnClick(ActivationManager.getInstance().startAction);
        this.contentPanel.addChild(this.useLicenseButton);
        (this.trialButton = new ProgressWidget(0.02, 0.75, 0.96, 0.15, 1, "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png")).setInactiveTextColor(16777215);
        this.trialButton.setActiveTextColor(16777215);
        this.trialButton.setText(SettingsStore.translate("Trial"));
        this.trialButton.setNavigationMode(1);
        this.trialButton.setOnClick(ActivationManager.getInstance().pauseAction);
        this.contentPanel.addChild(this.trialButton);
        this.toolbarPanel = new CompositeItem(0.0, 0.88, 1.0, 0.12, 0);
        final LabelItem imageItem = new LabelItem("/imagesAll/background/transparentToolbar.png");
        imageItem.setLayoutType(0);
        this.toolbarPanel.addChild(imageItem);
        super.addLayerItem(this.toolbarPanel);
        (this.backButton = new ProgressWidget(0.8, 0.08, 0.15, 0.88, 0, "/imagesAll/buttons/back_button_in_month_workouts.png", "/imagesAll/buttons/focusCircle.png")).setScale(1.0);
        this.backButton.setNavigationMode(1);
        this.backButton.setScale(1.0);
        this.backButton.setOnClick(ActivationManager.getInstance().resumeAction);
        this.backButton.required().setLayoutType(1);
        // The back button's lock follows whether the screen supports pointer drag.
        this.backButton.setLocked(super.supportsPointerDrag());
        this.toolbarPanel.addChild(this.backButton);
        // On touch-capable screens the toolbar is hidden, and the content panel grows from 0.9 to
        // the full height.
        if (super.isTouchUsable()) {
            this.toolbarPanel.setVisible(false);
            this.contentPanel.setFractionHeight(1.0);
        }
        // Focus starts in the prompt's input, so the user can type a license at once.
        super.setFocus(this.licensePrompt.getInput());
    }
    
    public final void onActivate() {
        this.statusLabel.setText(ModuleLicence.getInstance().getStatusText());
    }
    
    public final void dispatchKey(final int keyCode, final int eventType) {
        // That one key and event pair closes the message dialog and runs the same resume action as
        // the back button; every other key goes to the base class.
        if (eventType == 2 && keyCode == -7) {
            MessageDialog.getInstance().release();
            ActivationManager.getInstance().resumeAction.run();
            return;
        }
        super.dispatchKey(keyCode, eventType);
    }
    
    public final PromptPanel getLicenseField() {
        return this.licensePrompt;
    }
}

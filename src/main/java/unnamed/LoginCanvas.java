/*
 * Builds the login screen as stacked layers: a background, a toolbar with a title, an email
 * prompt, a password prompt and a row of two buttons. Every interactive part runs a task held by
 * the InputValidator instance. The constructor wires those tasks, and the soft-key handlers reuse
 * two of them. Each activation runs the clear task, and each deactivation releases the shared
 * MessageDialog.
 */
package unnamed;

import javax.microedition.lcdui.TextField;
import view.SportyPal;

public final class LoginCanvas extends com.syralio.componentsj2me.base.ScreenCanvas {

    private LabelItem toolbar;
    private TextLabel title;
    private PromptPanel emailPrompt;
    private PromptPanel passwordPrompt;
    private CompositeItem buttonRow;
    /**
     * Both buttons are children of buttonRow, not layers of the canvas, so they are laid out and
     * navigated inside that row.
     */
    private ProgressWidget loginButton;
    private ProgressWidget cancelButton;

    public LoginCanvas() {
        // The instance is set up with this canvas before any of the no-argument getInstance calls
        // below read its tasks.
        InputValidator.getInstance(this);
        this.addLayerItem(SportyPal.midlet.backgroundGradient);
        this.toolbar = new LabelItem(0.0D, 0.0D, 1.0D, 0.2D, "/imagesAll/background/toolbarConfig.png", 1);
        this.addLayerItem(this.toolbar);
        this.title = new TextLabel(0.3D, 0.0D, 0.4D, 0.2D, SettingsStore.translate("LOGIN"), 1);
        this.addLayerItem(this.title);
        this.emailPrompt = new PromptPanel(0.02D, 0.27D, 0.96D, 0.2D, 1, SettingsStore.translate("Email Address"));
        this.emailPrompt.setMark(1);
        // Uses the standard MIDP TextField EMAILADDR constraint, so the device offers its
        // email-style input for this field.
        this.emailPrompt.getInput().setInputType(TextField.EMAILADDR);
        // The email field reports to emailCheckTask, while the password field below reports to
        // submitTask.
        this.emailPrompt.setListener(InputValidator.getInstance().emailCheckTask);
        this.addLayerItem(this.emailPrompt);
        this.passwordPrompt = new PromptPanel(0.02D, 0.55D, 0.96D, 0.2D, 1, SettingsStore.translate("Password"));
        this.passwordPrompt.setMark(1);
        this.passwordPrompt.getInput().setInputType(TextField.PASSWORD);
        this.passwordPrompt.setListener(InputValidator.getInstance().submitTask);
        this.addLayerItem(this.passwordPrompt);
        this.buttonRow = new CompositeItem(0.02D, 0.8D, 1.0D, 0.15D, 1);
        this.buttonRow.setNavigationMode(1);
        this.addLayerItem(this.buttonRow);
        this.loginButton = new ProgressWidget(0.02D, 0.0D, 0.45D, 1.0D, 1, "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png");

        /* Login button */
        this.loginButton.setText(SettingsStore.translate("Login"));
        // 16777215 is 0xFFFFFF, white in RGB, used for both states so the label colour stays the
        // same whether or not the button has focus.
        this.loginButton.setInactiveTextColor(16777215);
        this.loginButton.setActiveTextColor(16777215);
        this.loginButton.setNavigationMode(0);
        // The login button runs cancelTask, the same task the soft key with code -6 fires.
        this.loginButton.setOnClick(InputValidator.getInstance().cancelTask);
        // The locked flag follows whether this canvas supports pointer drag; the cancel button
        // gets the same setting.
        this.loginButton.setLocked(this.supportsPointerDrag());

        this.buttonRow.addChild(this.loginButton);
        this.cancelButton = new ProgressWidget(0.52D, 0.0D, 0.46D, 1.0D, 1, "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png");

        /* Cancel button */
        this.cancelButton.setText(SettingsStore.translate("Cancel"));
        this.cancelButton.setInactiveTextColor(16777215);
        this.cancelButton.setActiveTextColor(16777215);
        this.cancelButton.setNavigationMode(0);
        this.cancelButton.setOnClick(InputValidator.getInstance().retryTask);
        this.cancelButton.setLocked(this.supportsPointerDrag());
        this.buttonRow.addChild(this.cancelButton);
        // Input focus starts in the email field.
        this.setFocus(this.emailPrompt.getInput());
        /* Soft keys */
        this.registerHandler(-7, new com.syralio.componentsj2me.base.FireHandler(InputValidator.getInstance().retryTask));
        // Key code -7 fires retryTask, the same task as the cancel button, and -6 fires
        // cancelTask, the same task as the login button.
        this.registerHandler(-6, new com.syralio.componentsj2me.base.FireHandler(InputValidator.getInstance().cancelTask));
    }

    public final void onActivate() {
        // Runs clearTask each time the screen is activated, not only the first time.
        InputValidator.getInstance().clearTask.run();
    }

    public final void onDeactivate() {
        // Leaving the screen releases the shared MessageDialog.
        MessageDialog.getInstance().release();
    }

    public final PromptPanel getEmailPrompt() {
        return this.emailPrompt;
    }

    public final PromptPanel getPasswordPrompt() {
        return this.passwordPrompt;
    }
}

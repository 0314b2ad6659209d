/*
 * Builds the login canvas: a toolbar, a title, email and password fields, and a row with Login and
 * Cancel buttons, all placed in fractions of the screen. FieldValidator is set up with this screen
 * first, and every listener and action comes from its single instance. The validator therefore
 * carries the login behaviour, while this class lays out and exposes the two fields. Showing the
 * screen runs the validator's onShowAction, and a resize releases any open MessageDialog.
 */
package unnamed;

import javax.microedition.lcdui.TextField;
import com.syralio.componentsj2me.base.MainCanvas;
import view.base.SportyPal;

public final class LoginScreen extends MainCanvas {
   private ImageView toolbarBackground;
   private TextLabel titleLabel;
   private TextEntryField emailField;
   private TextEntryField passwordField;
   private ComponentGroup buttonRow;
   private ValueBox loginButton;
   private ValueBox cancelButton;

   public LoginScreen() {
      // FieldValidator is set up with this screen before any of its listeners or actions are read
      // below.
      FieldValidator.init(this);
      this.showBase(SportyPal.midlet.backgroundGradient);
      this.toolbarBackground = new ImageView(0.0, 0.0, 1.0, 0.2, "/imagesAll/background/toolbarConfig.png", 1);
      this.showBase(this.toolbarBackground);
      this.titleLabel = new TextLabel(0.3, 0.0, 0.4, 0.2, SettingsStore.translate("LOGIN"), 1);
      this.showBase(this.titleLabel);
      this.emailField = new TextEntryField(0.02, 0.27, 0.96, 0.15, 1, SettingsStore.translate("Email Address"));
      this.emailField.setHint("*");
      this.emailField.getInputBox().setInputType(TextField.EMAILADDR);
      this.emailField.setChangeListener(FieldValidator.getInstance().onEmailChanged);
      this.showBase(this.emailField);
      this.passwordField = new TextEntryField(0.02, 0.55, 0.96, 0.15, 1, SettingsStore.translate("Password"));
      this.passwordField.setHint("*");
      this.passwordField.getInputBox().setInputType(TextField.PASSWORD);
      this.passwordField.setChangeListener(FieldValidator.getInstance().onTextChanged);
      this.showBase(this.passwordField);
      // The row uses layout mode 1; inside it the buttons sit at 0.02 and 0.52 of its width.
      this.buttonRow = new ComponentGroup(0.02, 0.8, 1.0, 0.15, 1);
      this.buttonRow.setLayoutMode(1);
      this.showBase(this.buttonRow);
      this.loginButton = new ValueBox(0.02, 0.0, 0.45, 1.0, 1, "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png");
      this.loginButton.loadClass(SettingsStore.translate("Login"));
      this.loginButton.setHighlightColor(0xffffff);
      this.loginButton.setFocusColor(0xffffff);
      this.loginButton.setBorderWidth(0);
      this.loginButton.setAction(FieldValidator.getInstance().loginAction);
      // Buttons are enabled only when hasPointer returns false; the key bindings at the end carry
      // the same actions either way.
      this.loginButton.setEnabled(!this.hasPointer());
      this.buttonRow.addChild(this.loginButton);
      this.cancelButton = new ValueBox(0.52, 0.0, 0.46, 1.0, 1, "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png");
      this.cancelButton.loadClass(SettingsStore.translate("Cancel"));
      this.cancelButton.setHighlightColor(0xffffff);
      this.cancelButton.setFocusColor(0xffffff);
      this.cancelButton.setBorderWidth(0);
      this.cancelButton.setAction(FieldValidator.getInstance().cancelAction);
      this.cancelButton.setEnabled(!this.hasPointer());
      this.buttonRow.addChild(this.cancelButton);
      // Focus starts in the email input box.
      this.setScreen(this.emailField.getInputBox());
      // Key code -7 triggers the cancel action and -6 the login action, the same actions the
      // buttons use.
      this.setKeyAction(-7, FieldValidator.getInstance().cancelAction);
      this.setKeyAction(-6, FieldValidator.getInstance().loginAction);
   }

   public final void onShow() {
      FieldValidator.getInstance().onShowAction.run();
   }

   public final void onResize() {
      MessageDialog.getInstance().release();
   }

   public final TextEntryField getEmailField() {
      return this.emailField;
   }

   public final TextEntryField getPasswordField() {
      return this.passwordField;
   }
}

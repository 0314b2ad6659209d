/*
 * Builds a panel holding an email field above a masked password field. Each field has an asterisk
 * hint and its own change listener built with this form.
 */
package unnamed;

import javax.microedition.lcdui.TextField;

public final class EmailPasswordForm extends SizedPanel {
   private TextEntryField emailInput;
   private TextEntryField passwordInput;

   public EmailPasswordForm(int layoutMode) {
      super(1);
      this.setComponentState(1);
      // Positions are fractions of the panel: both fields start at 0.05 and span 0.9 of the width,
      // with email from 0.1 to 0.35 of the height and password from 0.45 to 0.7.
      this.emailInput = new TextEntryField(0.05, 0.1, 0.9, 0.25, 1, SettingsStore.translate("Email Address"));
      this.emailInput.setHint("*");
      // The MIDP TextField constraints select email entry here and masked entry for the password
      // below.
      this.emailInput.getInputBox().setInputType(TextField.EMAILADDR);
      this.emailInput.setChangeListener(new ShowScreenRunner(this));
      this.addChild(this.emailInput);
      this.passwordInput = new TextEntryField(0.05, 0.45, 0.9, 0.25, 1, SettingsStore.translate("Password"));
      this.passwordInput.setHint("*");
      this.passwordInput.getInputBox().setInputType(TextField.PASSWORD);
      this.passwordInput.setChangeListener(new HiRunner(this));
      this.addChild(this.passwordInput);
   }

   public final TextEntryField getEmailInput() {
      return this.emailInput;
   }

   public final TextEntryField getPasswordInput() {
      return this.passwordInput;
   }
}

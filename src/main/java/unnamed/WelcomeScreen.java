/*
 * Welcome canvas with a translated reminder text and three stacked buttons for login, registration
 * and skip, with focus starting on login. ButtonActions.getInstance(this) is called before the
 * ButtonActions.current() lookups that supply the first, second and third click actions. The
 * shared background gradient is the first layer added, and the text area and buttons follow in
 * order from top to bottom.
 */
package unnamed;

import com.syralio.componentsj2me.base.ScreenCanvas;

import javax.microedition.lcdui.Font;

import view.SportyPal;

public final class WelcomeScreen extends ScreenCanvas
{
  private ProgressWidget loginButton;
  private ProgressWidget registerButton;
  private ProgressWidget skipButton;
  private TextArea messageLabel;

  public WelcomeScreen()
  {
    ButtonActions.getInstance(this);
    addLayerItem(SportyPal.midlet.backgroundGradient);
    // The text area spans x 0.05 to 0.95 and y 0.02 to 0.56, with white (0xFFFFFF) text.
    // Font.getFont(64, 0, 8) picks the MIDP proportional face, plain style and small size.
    messageLabel = new TextArea(0.05D, 0.02D, 0.9D, 0.54D, 1, "", Font.getFont(64, 0, 8), 16777215);

    messageLabel.setColor(16777215);
    messageLabel.setNavigationMode(1);

    // If translation throws, the exception is swallowed and the area keeps its empty initial text.
    try {
      messageLabel.setText(SettingsStore.translate("Remainder message-user to register"));
    } catch (Exception localException) {
    }
    addLayerItem(messageLabel);
    // Three buttons of height 0.1467 with gaps of 0.005: 0.55 + 0.1467 + 0.005 = 0.7017, then
    // 0.8533, and the last ends at 1.0.
    loginButton = new ProgressWidget(0.05D, 0.55D, 0.9D, 0.14666666666666664D, 1, "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png");

    loginButton.setText(SettingsStore.translate("Login"));
    loginButton.setInactiveTextColor(16777215);
    loginButton.setActiveTextColor(16777215);
    // All three buttons share the same button and focus image paths, white text in both states,
    // font size 8 and navigation mode 1; they differ only in position, label and click action.
    loginButton.gettextlabel().setFontSize(8);
    loginButton.setNavigationMode(1);
    loginButton.setOnClick(ButtonActions.current().firstAction);
    addLayerItem(loginButton);
    registerButton = new ProgressWidget(0.05D, 0.7016666666666667D, 0.9D, 0.14666666666666664D, 1, "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png");

    registerButton.setText(SettingsStore.translate("Register new user"));
    registerButton.setInactiveTextColor(16777215);
    registerButton.setActiveTextColor(16777215);
    registerButton.gettextlabel().setFontSize(8);
    registerButton.setNavigationMode(1);
    registerButton.setOnClick(ButtonActions.current().secondAction);
    addLayerItem(registerButton);
    skipButton = new ProgressWidget(0.05D, 0.8533333333333333D, 0.9D, 0.14666666666666664D, 1, "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png");

    skipButton.setText(SettingsStore.translate("Skip"));
    skipButton.setInactiveTextColor(16777215);
    skipButton.setActiveTextColor(16777215);
    skipButton.gettextlabel().setFontSize(8);
    skipButton.setNavigationMode(1);
    skipButton.setOnClick(ButtonActions.current().thirdAction);
    addLayerItem(skipButton);
    // Initial focus goes to the login button.
    setFocus(loginButton);
  }
}

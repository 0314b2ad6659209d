/*
 * Builds a four-button menu for login, register, edit info and skip. Each button is a ValueBox
 * with the same images, colours, font size and border style. They differ only in vertical
 * position, translated caption and the ActionMenuController task they trigger. The login button is
 * the one passed to setScreen once all four are shown.
 */
package unnamed;

import com.syralio.componentsj2me.base.MainCanvas;
import view.base.SportyPal;

public final class LoginMenuScreen extends MainCanvas {
	private ValueBox loginButton;
	private ValueBox registerButton;
	private ValueBox editButton;
	private ValueBox skipButton;

	public LoginMenuScreen() {
		// Runs before any button is built, because every button's action is read from
		// ActionMenuController.getInstance().
		ActionMenuController.init(this);
		showBase(SportyPal.midlet.backgroundGradient);
		// The y values step by 0.25 (0.04, 0.29, 0.54, 0.79) with height 0.21, so rows are 0.04
		// apart and the last ends at 0.79 + 0.21 = 1.0.
		this.loginButton = new ValueBox(0.05D, 0.04D, 0.9D, 0.21D, 1, "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png");
		this.loginButton.loadClass(SettingsStore.translate("Login"));
		this.loginButton.setHighlightColor(16777215);
		this.loginButton.setFocusColor(16777215);
		this.loginButton.getLabel().setFontSize(8);
		this.loginButton.setBorderStyle(1);
		this.loginButton.setAction(ActionMenuController.getInstance().loginTask);
		showBase(this.loginButton);
		this.registerButton = new ValueBox(0.05D, 0.29D, 0.9D, 0.21D, 1, "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png");
		this.registerButton.loadClass(SettingsStore.translate("Register new user"));
		this.registerButton.setHighlightColor(16777215);
		this.registerButton.setFocusColor(16777215);
		this.registerButton.getLabel().setFontSize(8);
		this.registerButton.setBorderStyle(1);
		this.registerButton.setAction(ActionMenuController.getInstance().registerTask);
		showBase(this.registerButton);
		this.editButton = new ValueBox(0.05D, 0.54D, 0.9D, 0.21D, 1, "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png");
		this.editButton.loadClass(SettingsStore.translate("Edit my info"));
		this.editButton.setHighlightColor(16777215);
		this.editButton.setFocusColor(16777215);
		this.editButton.getLabel().setFontSize(8);
		this.editButton.setBorderStyle(1);
		this.editButton.setAction(ActionMenuController.getInstance().editInfoTask);
		showBase(this.editButton);
		this.skipButton = new ValueBox(0.05D, 0.79D, 0.9D, 0.21D, 1, "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png");
		this.skipButton.loadClass(SettingsStore.translate("Skip"));
		this.skipButton.setHighlightColor(16777215);
		this.skipButton.setFocusColor(16777215);
		this.skipButton.getLabel().setFontSize(8);
		this.skipButton.setBorderStyle(1);
		this.skipButton.setAction(ActionMenuController.getInstance().skipTask);
		showBase(this.skipButton);
		setScreen(this.loginButton);
	}
}

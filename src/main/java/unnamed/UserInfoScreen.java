/*
 * Builds the user info screen from a shared background, a header with the translated title, a
 * UserInfoForm, and a bottom bar with Register and back buttons. UserProfileController is created
 * with this screen first, so the getInstance calls that follow return it and supply every click
 * and key task. Activating the screen runs the controller's load task, and deactivating it runs
 * the save task.
 */
package unnamed;

import javax.microedition.lcdui.Font;

import com.syralio.componentsj2me.base.FireHandler;
import com.syralio.componentsj2me.base.ScreenCanvas;

import view.SportyPal;

public final class UserInfoScreen extends ScreenCanvas
{
    private UserInfoForm form;
    private CompositeItem header;
    private CompositeItem bottomBar;
    private ProgressWidget backButton;
    private ProgressWidget registerButton;

    public UserInfoScreen()
    {
    	// Must come before every getInstance call below, since the buttons and key handlers take
    	// their tasks from that instance.
    	UserProfileController.create(this);
    	addLayerItem(SportyPal.midlet.backgroundGradient);
    	header = new CompositeItem(0.0D, 0.0D, 1.0D, 1.0D, 0);
    	addLayerItem(header);
    	header.setScale(0.2D).setAnchor(10);
    	{
    		TextLabel title = new TextLabel(0.0D, 0.0D, 1.0D, 1.0D, SettingsStore.translate("User info"), 0);

    		title.setFont(Font.getFont(64, 1, 16));
    		title.setVerticalAlign(0);

    		header.addChild(title);
    	}

    	form = new UserInfoForm();
    	addLayerItem(form);

    	bottomBar = new CompositeItem(0.0D, 0.88D, 1.0D, 0.12D, 0);

    	bottomBar.setNavigationMode(1);
    	addLayerItem(bottomBar);

    	registerButton = new ProgressWidget(0.02D, 0.08D, 0.4D, 0.88D, 0,
    			"/imagesAll/buttons/planGoalButton.png",
    			"/imagesAll/buttons/focus.png");
    	registerButton.setNavigationMode(0);
    	registerButton.setText(SettingsStore.translate("Register"));
    	registerButton.setActiveTextColor(16777215);
    	registerButton.setInactiveTextColor(16777215);
    	// Register fires onNoteChanged, the same task that key -6 is bound to below.
    	registerButton.setOnClick(UserProfileController.getInstance().onNoteChanged);

    	registerButton.setLocked(supportsPointerDrag());
    	bottomBar.addChild(registerButton);

    	backButton = new ProgressWidget(0.8D, 0.08D, 0.15D, 0.88D, 0,
    			"/imagesAll/buttons/back_button_in_month_workouts.png",
    			"/imagesAll/buttons/focusCircle.png", false);
    	backButton.setScale(1.0D);
    	backButton.setNavigationMode(0);
    	// Back fires onSaveStart, the same task that key -7 is bound to below.
    	backButton.setOnClick(UserProfileController.getInstance().onSaveStart);
    	backButton.required().setLayoutType(1);

    	backButton.setLocked(supportsPointerDrag());
    	bottomBar.addChild(backButton);

    	// Initial focus goes to the tab bar of the form's tabs, not to the bottom buttons.
    	setFocus(form.getTabs().getTabBar());
    	// The key codes reuse the button tasks, so the back and register actions work without
    	// moving focus to the bottom bar.
    	registerHandler(-7, new FireHandler(UserProfileController.getInstance().onSaveStart));
    	registerHandler(-6, new FireHandler(UserProfileController.getInstance().onNoteChanged));
    }

    public final void onActivate() {
    	UserProfileController.getInstance().onLoadDone.run();
    }

    public final void onDeactivate() {
    	UserProfileController.getInstance().onSaveDone.run();
    }

    public final UserInfoForm getForm() {
    	return this.form;
    }
}

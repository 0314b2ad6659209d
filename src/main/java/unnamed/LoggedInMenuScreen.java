/*
 * Builds the logged-in account menu: a container with two white labels for the user's name and
 * email, three full-width buttons, and a bottom toolbar with a back button. Button clicks run
 * shared runnables taken from the Actions instance. onActivate refills both labels from
 * UserProfile each time the screen becomes active. dispatchKey routes one key to the back action.
 */
package unnamed;

import com.syralio.componentsj2me.base.ScreenCanvas;

import view.SportyPal;

public final class LoggedInMenuScreen extends ScreenCanvas{

    private CompositeItem buttonsContainer;
    private ProgressWidget logoffButton;
    private ProgressWidget editInfoButton;
    private ProgressWidget licenseButton;
    private CompositeItem toolbar;
    private ProgressWidget backButton;
    private TextLabel userLabel;
    private TextLabel logLabel;

    public LoggedInMenuScreen() {

        // Runs before the peekInstance calls below, which read the Actions instance that supplies
        // the click runnables.
        Actions.getInstance(this);
        addLayerItem(SportyPal.midlet.backgroundGradient);

        // The arguments read as x, y, width and height in fractions of the parent, as the labels
        // stacked at 0 and 0.07 with height 0.07 show; this container spans the full width and the
        // top 0.9.
        buttonsContainer = new CompositeItem(0, 0, 1, 0.9, 2);
        addLayerItem(buttonsContainer);
        // Shows a dash for the user until onActivate puts in the profile name.
        userLabel = new TextLabel(0, 0, 1, 0.07, SettingsStore.translate("User logged: ")+"-",1);
        userLabel.setColor(0xffffff);
        buttonsContainer.addChild(userLabel);
        logLabel = new TextLabel(0,0.07,1,0.07,"",1);
        logLabel.setColor(0xffffff);
        buttonsContainer.addChild(logLabel);

        // The three buttons share size and images and start 0.18 apart vertically, at 0.17, 0.35
        // and 0.53.
        logoffButton = new ProgressWidget(0.02, 0.17, 0.96, 0.15,1,"/imagesAll/buttons/planGoalButton.png","/imagesAll/buttons/focus.png");
        logoffButton.setInactiveTextColor(0xffffff);
        logoffButton.setActiveTextColor(0xffffff);
        logoffButton.setText(SettingsStore.translate("Logoff"));
        logoffButton.setFillColor(1);
        // Logoff runs the Actions resumeAction; the two buttons below run pauseAction and
        // exitAction.
        logoffButton.setOnClick(Actions.peekInstance().resumeAction);
        this.buttonsContainer.addChild(logoffButton);

        editInfoButton = new ProgressWidget(0.02, 0.35, 0.96, 0.15,1,"/imagesAll/buttons/planGoalButton.png","/imagesAll/buttons/focus.png");
        editInfoButton.setInactiveTextColor(0xffffff);
        editInfoButton.setActiveTextColor(0xffffff);
        editInfoButton.setText(SettingsStore.translate("Edit my info"));
        editInfoButton.setFillColor(1);
        editInfoButton.setOnClick(Actions.peekInstance().pauseAction);
        this.buttonsContainer.addChild(editInfoButton);

        licenseButton = new ProgressWidget(0.02, 0.53, 0.96, 0.15,1,"/imagesAll/buttons/planGoalButton.png","/imagesAll/buttons/focus.png");
        licenseButton.setInactiveTextColor(0xffffff);
        licenseButton.setActiveTextColor(0xffffff);
        licenseButton.setText(SettingsStore.translate("License"));
        licenseButton.setFillColor(1);
        licenseButton.setOnClick(Actions.peekInstance().exitAction);
        this.buttonsContainer.addChild(licenseButton);

        //Init toolbar
        toolbar = new CompositeItem(0.0D, 0.88D, 1.0D, 0.12D, 0);
        LabelItem toolbarBackground;
        (toolbarBackground = new LabelItem("/imagesAll/background/transparentToolbar.png")).setLayoutType(0);
        toolbar.addChild(toolbarBackground);
        addLayerItem(toolbar);

        // Placed at the right of the toolbar; the back button is locked when the canvas reports
        // pointer-drag support.
        backButton = new ProgressWidget(0.8D, 0.08D, 0.15D, 0.88D, 0, "/imagesAll/buttons/back_button_in_month_workouts.png", "/imagesAll/buttons/focusCircle.png");
        backButton.setScale(1.0D);
        backButton.setFillColor(1);
        backButton.setScale(1.0D);
        backButton.setOnClick(Actions.peekInstance().backAction);
        backButton.required().setLayoutType(1);
        backButton.setLocked(supportsPointerDrag());
        toolbar.addChild(backButton);

        // In landscape the toolbar, and the back button with it, is hidden.
        if (isLandscape()) {
            toolbar.setVisible(false);
            buttonsContainer.setScale(1.0D);

        }

        // Logoff starts with the focus.
        setFocus(logoffButton);

    }

    public final void onActivate() {

        // Re-read on each activation, so a change of user shows without rebuilding the screen.
        userLabel.setText(SettingsStore.translate("User logged: ")+UserProfile.getInstance().getName());
        logLabel.setText(UserProfile.getInstance().getEmail());

    }

    public final void dispatchKey(int key, int changed) {
            // For change code 2, only key -7 is acted on: it releases the shared message dialog
            // and runs backAction, and other keys with that code are not passed on. Every other
            // change code goes to the superclass handling.
            if (changed == 2) {
                if ( key == -7 ) {
                    MessageDialog.getInstance().release();
                    Actions.peekInstance().backAction.run();
                }
            }
            else {
                super.dispatchKey(key, changed);
            }
     }

}

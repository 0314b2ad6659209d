/*
 * Builds the account menu canvas: two text rows at the top, three stacked image buttons for
 * logoff, editing user info and the license, and a bottom strip that holds a back button. Each
 * button's action is a Runnable taken from the ActionRegistry, which the constructor sets up with
 * this screen before any lookup. onShow refills both labels from SettingsStore each time the
 * screen appears. dispatchKey turns key -7 into closing the MessageDialog and running the
 * registry's back task.
 */
package unnamed;

import com.syralio.componentsj2me.base.MainCanvas;
import view.base.SportyPal;

public final class AccountMenuScreen extends MainCanvas {

    private ValueBox logoffButton;
    private ValueBox editInfoButton;
    private ValueBox licenseButton;
    private ComponentGroup backgroundPanel;
    private ValueBox backButton;
    private TextLabel userLabel;
    private TextLabel userNameLabel;

	public AccountMenuScreen() {

		// Must run before the peekInstance() calls below, because they supply every button action.
		ActionRegistry.getInstance(this);

        setScreen(SportyPal.midlet.backgroundGradient);

        // This is placeholder text; onShow replaces it with the stored user name each time the
        // screen is shown.
        userLabel = new TextLabel(0.0, 0.0, 1.0, 0.07, SettingsStore.translate("User loged: -"), 1);
        userLabel.setFocusColor(0xFFFFFF);
        setScreen(userLabel);

        userNameLabel = new TextLabel(0.0, 0.07, 1.0, 0.07, "", 1);
        userNameLabel.setFocusColor(0xFFFFFF);
        setScreen(userNameLabel);

        // The three buttons share the first, third and fourth layout values and step the second by
        // 0.18 (0.17, 0.35, 0.53).
        logoffButton = new ValueBox(0.02, 0.17, 0.96, 0.15, 1, "/imagesAll/buttons/planGoalButton.png",
                "/imagesAll/buttons/focus.png");
        logoffButton.setHighlightColor(0xFFFFFF);
        logoffButton.setFillColor(0xFFFFFF);
        logoffButton.setText(SettingsStore.translate("Logoff"));
        logoffButton.setStrokeColor(1);
        logoffButton.setAction(ActionRegistry.peekInstance().exitAction);
        setScreen(logoffButton);

        editInfoButton = new ValueBox(0.02, 0.35, 0.96, 0.15, 1, "/imagesAll/buttons/planGoalButton.png",
                "/imagesAll/buttons/focus.png");
        editInfoButton.setHighlightColor(0xFFFFFF);
        editInfoButton.setFillColor(0xFFFFFF);
        editInfoButton.setText(SettingsStore.translate("Edit my info"));
        editInfoButton.setStrokeColor(1);
        editInfoButton.setAction(ActionRegistry.peekInstance().startAction);
        setScreen(editInfoButton);

        licenseButton = new ValueBox(0.02, 0.53, 0.96, 0.15, 1, "/imagesAll/buttons/planGoalButton.png",
                "/imagesAll/buttons/focus.png");
        licenseButton.setHighlightColor(0xFFFFFF);
        licenseButton.setFillColor(0xFFFFFF);
        licenseButton.setText(SettingsStore.translate("License"));
        licenseButton.setStrokeColor(1);
        licenseButton.setAction(ActionRegistry.peekInstance().distanceAction);
        setScreen(licenseButton);

		backgroundPanel = new ComponentGroup(0.0, 0.88, 1, 0.12, 1);

		setScreen(backgroundPanel);

		backButton = new ValueBox(0.80, 0.08, 0.15, 0.88, 0, "/imagesAll/buttons/back_button_in_month_workouts.png", "/imagesAll/buttons/focusCircle.png", false);
		backButton.setBounds(1.0);
		backButton.setStrokeColor(1);
		backButton.setBounds(1.0);
		backButton.setAction(ActionRegistry.peekInstance().backTask);

		backButton.getBar().setStrokeColor(1);
		// This is read once, during construction.
		backButton.setEnabled(!isActive());
		backgroundPanel.addChild(backButton);

        // Gives the logoff button focus first.
        setSelected(logoffButton);
    }

    public final void onShow() {

        userLabel.setText(SettingsStore.translate("User loged: ") + SettingsStore.getInstance().getUserName());
        userNameLabel.setText(SettingsStore.getInstance().isLogged());
    }

    public final void dispatchKey(int key, int action) {

        // For action 2, only key -7 is handled and every other key is dropped without reaching
        // super; all other actions go to the base canvas.
        if (action == 2) {
            switch (key) {
                case -7: {

                    MessageDialog.getInstance().release();

                    ActionRegistry.peekInstance().backTask.run();

                    return;
                }
            }
        } else {
            super.dispatchKey(key, action);
        }
    }
}

/*
 * Builds the goal setup screen: a header with start and back buttons, four goal fields for
 * distance, speed, time and calories, and a footer toolbar, all wired to actions of the
 * TripSummaryController singleton. The controller is initialised with this screen before any of
 * its actions are read. Activating and deactivating the screen run the controller's lap and save
 * actions. Key codes -6 and -7 do the same as clicking the start and back buttons. The setters
 * push values into the fields and repaint them, returning this so calls can chain.
 */
package view;

import unnamed.CompositeItem;
import unnamed.LabelItem;
import unnamed.MessageDialog;
import unnamed.OptionsPanel;
import unnamed.ProgressWidget;
import unnamed.SettingsStore;
import unnamed.Sport;
import unnamed.TextLabel;
import unnamed.TripSummaryController;

public final class GoalSetupPanel extends com.syralio.componentsj2me.base.ScreenCanvas {
	private CompositeItem headerPanel;
	private ProgressWidget backButton;
	private ProgressWidget startButton;
	private LabelItem toolbarBackground;
	private LabelItem icon = null;
	private CompositeItem detailsPanel;
	private LabelItem infoBackground;
	private OptionsPanel distanceField;
	private OptionsPanel speedField;
	private OptionsPanel timeField;
	private OptionsPanel caloriesField;
	private CompositeItem footerPanel;
	private TextLabel goalLabel;
	private Sport settings;

	public GoalSetupPanel() {
		// Has to come before every getInstance call below, because those calls read the
		// controller's actions to wire the buttons and fields.
		TripSummaryController.init(this);
		this.addLayerItem(SportyPal.midlet.backgroundGradient);

		headerPanel = new CompositeItem(0.0, 0.02, 1.0, 0.2);
		headerPanel.setScale(0.3).setAnchor(10);
		headerPanel.setNavigationMode(1);
		headerPanel.setLayoutType(0);
		addLayerItem(headerPanel);

		toolbarBackground = new LabelItem(0.0, 0.0, 1.0, 1.0, "/imagesAll/background/toolbar.png",
				0);
		headerPanel.addChild(toolbarBackground);

		startButton = new ProgressWidget(0.03, 0.18, 0.15, 0.58, 0,
				"/imagesAll/buttons/start_button.png", "/imagesAll/buttons/focusCircle.png",
				false);
		startButton.setScale(1.0);
		startButton.setNavigationMode(0);
		startButton.required().setLayoutType(1);
		// Locked when the screen supports pointer dragging; the same check turns on the slider of
		// each goal field below.
		startButton.setLocked(this.supportsPointerDrag());
		startButton.setOnClick(TripSummaryController.getInstance().finishAction);
		headerPanel.addChild(startButton);

		backButton = new ProgressWidget(0.83, 0.18, 0.15, 0.58, 0,
				"/imagesAll/buttons/backbutton.png", "/imagesAll/buttons/focusCircle.png",
				false);
		backButton.setScale(1.0);
		backButton.setNavigationMode(0);
		backButton.required().setLayoutType(1);
		backButton.setOnClick(TripSummaryController.getInstance().resumeAction);
		backButton.setLocked(this.supportsPointerDrag());
		headerPanel.addChild(backButton);

		// The details panel spans y 0.22 to 0.90, from the bottom of the header at 0.22 to the top
		// of the footer at 0.9.
		detailsPanel = new CompositeItem(0.0, 0.22, 1.0, 0.68, 2);
		infoBackground = new LabelItem("/imagesAll/background/infoBackground.png");
		detailsPanel.setScale(1.0);
		detailsPanel.addChild(infoBackground);
		addLayerItem(detailsPanel);

		this.goalLabel = new TextLabel(0.05, 0.0, 1.0, 0.15,
				SettingsStore.translate("Set goal by: "), 1);
		goalLabel.setHorizontalAlign(0);
		detailsPanel.addChild(goalLabel);

		distanceField = new OptionsPanel(0.03, 0.15, 0.98, 0.2, 1,
				SettingsStore.translate("Distance") + "(km)", false);
		distanceField.setOnChange(TripSummaryController.getInstance().resetAction);
		// Distance and time share handlers: an edit fires resetAction and a value change fires
		// stopAction. Calories differs only in firing pauseAction on edit.
		distanceField.setOnValueChange(TripSummaryController.getInstance().stopAction);
		distanceField.setSliderEnabled(this.supportsPointerDrag());
		distanceField.setFormatter(new RoundedNumberFormatterAlt(this));
		distanceField.getSlider().setStep(0.5);
		// The Slider's own range is 0..1: room for the goal values (km or mi, km/h or mph, minutes).
		distanceField.getSlider().setMaximum(100.0);
		detailsPanel.addChild(distanceField);

		speedField = new OptionsPanel(0.03, 0.355, 0.98, 0.2, 1,
				SettingsStore.translate("Speed") + "(km/h)", false);
		speedField.setSliderEnabled(this.supportsPointerDrag());
		// Speed starts disabled and gets no change handlers, so it only shows values pushed in
		// through setSpeed.
		speedField.setEnabled(false);
		speedField.setFormatter(new RoundedNumberFormatter(this));
		speedField.getSlider().setStep(0.5);
		speedField.getSlider().setMaximum(100.0);
		detailsPanel.addChild(speedField);

		timeField = new OptionsPanel(0.03, 0.56, 0.98, 0.2, 1,
				SettingsStore.translate("Time") + "(H:M)", true);
		timeField.setSliderEnabled(this.supportsPointerDrag());
		timeField.setOnChange(TripSummaryController.getInstance().resetAction);
		timeField.setOnValueChange(TripSummaryController.getInstance().stopAction);
		timeField.setFormatter(new TimeOfDayFormatter(this));
		// Time moves in steps of 2 up to 600, which as minutes is ten hours.
		timeField.getSlider().setStep(2.0);
		timeField.getSlider().setMaximum(600.0);
		detailsPanel.addChild(timeField);

		caloriesField = new OptionsPanel(0.03, 0.7650000000000001, 0.98, 0.2, 1,
				SettingsStore.translate("Calories"), true);
		caloriesField.setSliderEnabled(this.supportsPointerDrag());
		caloriesField.setOnChange(TripSummaryController.getInstance().pauseAction);
		caloriesField.setOnValueChange(TripSummaryController.getInstance().stopAction);
		// Calories keeps the slider's default step and only raises the maximum to 10000.
		caloriesField.getSlider().setMaximum(10000.0);
		detailsPanel.addChild(caloriesField);

		footerPanel = new CompositeItem(0.0, 0.9, 1.0, 0.1, 0);
		LabelItem toolbarImage;
		(toolbarImage = new LabelItem("/imagesAll/background/transparentToolbar.png"))
				.setLayoutType(0);
		footerPanel.addChild(toolbarImage);

		addLayerItem(footerPanel);

		// On touch-capable screens the back button and footer are hidden, and the details panel
		// starts at 0.16 and grows to 0.90 of the height to take the footer's space.
		if (this.isTouchUsable()) {
			backButton.setVisible(false);

			footerPanel.setVisible(false);
			detailsPanel.setFractionHeight(0.90);
			detailsPanel.setFractionY(0.16);
		}
		// First focus goes to the distance field's toggle, so key navigation starts at the first
		// goal field.
		this.setFocus(distanceField.getToggle());
	}

	/**
	 * Runs the controller's lap action each time the screen is activated, paired with saveAction
	 * on deactivation.
	 */
	public final void onActivate() {
		TripSummaryController.getInstance().lapAction.run();
	}

	public final void onDeactivate() {
		TripSummaryController.getInstance().saveAction.run();
	}

	public final void dispatchKey(int keyCode, int keyAction) {
		// Only key action 2 with key code -6 or -7 is handled here. Each releases the shared
		// message dialog and then runs finishAction or resumeAction, the same Runnables the start
		// and back buttons use. Other keys and actions go to the superclass.
		if (keyAction == 2) {
			if (keyCode == -6) {
				MessageDialog.getInstance().release();
				TripSummaryController.getInstance().finishAction.run();
			} else if (keyCode == -7) {
				MessageDialog.getInstance().release();
				TripSummaryController.getInstance().resumeAction.run();
			} else {
				super.dispatchKey(keyCode, keyAction);
			}
		} else {
			super.dispatchKey(keyCode, keyAction);
		}
	}

	/**
	 * Each setter stores the value, repaints only its own field and returns this, so calls chain,
	 * for example setDistance(5).setTime(30).
	 */
	public final GoalSetupPanel setDistance(double value) {
		this.distanceField.setValue(value);
		this.distanceField.repaint();
		return this;
	}

	public final GoalSetupPanel setSpeed(double value) {
		this.speedField.setValue(value);
		this.speedField.repaint();
		return this;
	}

	public final GoalSetupPanel setTime(double value) {
		this.timeField.setValue(value);
		this.timeField.repaint();
		return this;
	}

	public final GoalSetupPanel setCalories(double value) {
		this.caloriesField.setValue(value);
		this.caloriesField.repaint();
		return this;
	}

	/**
	 * Starts null and changes only through setIcon; this class never adds it to a panel.
	 */
	public final LabelItem getIcon() {
		return icon;
	}

	public final OptionsPanel getDistanceField() {
		return distanceField;
	}

	public final OptionsPanel getSpeedField() {
		return speedField;
	}

	public final OptionsPanel getTimeField() {
		return timeField;
	}

	public final OptionsPanel getCaloriesField() {
		return caloriesField;
	}

	public final Sport getSettings() {
		return settings;
	}

	public final void setSettings(Sport settings) {
		this.settings = settings;
	}

	public final TextLabel getGoalLabel() {
		return goalLabel;
	}

	public final CompositeItem getHeaderPanel() {
		return headerPanel;
	}

	public final void setIcon(LabelItem icon) {
		this.icon = icon;
	}
}

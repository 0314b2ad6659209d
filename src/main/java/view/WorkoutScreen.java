/*
 * Builds the workout screen and hands its behaviour to WorkoutController, which is created with
 * this screen before any of its actions are wired. The layout stacks a header, a middle area and a
 * bottom bar of buttons. The middle area holds a stats list of three summary panels (Elapsed,
 * Remaining, Difference) above a pause overlay. Only the sort button starts visible. A
 * three-command menu (Map, Intervals, Speed-meter) uses the controller as its CommandListener.
 * Activation runs the controller's resume action, deactivation saves settings, and keys -6 and -7
 * are routed to controller actions; getters expose the widgets for other code to update.
 */
package view;

import com.syralio.componentsj2me.base.ScreenCanvas;

import javax.microedition.lcdui.Command;

import unnamed.SummaryPanel;
import unnamed.Notifier;
import unnamed.CommandMenu;
import unnamed.LabelItem;
import unnamed.SatelliteScreen;
import unnamed.ToggleListPanel;
import unnamed.ToggleSwitch;
import unnamed.SettingsStore;
import unnamed.WorkoutController;
import unnamed.MessageDialog;
import unnamed.ProgressWidget;
import unnamed.CompositeItem;
import unnamed.TextLabel;
import unnamed.Sport;
import unnamed.SettingsManager;
import unnamed.StatsPanel;

public final class WorkoutScreen extends ScreenCanvas {
	private SatelliteScreen header;
	private CompositeItem content;
	private LabelItem galleryImage = null;

	private TextLabel workoutLabel;
	private ToggleListPanel statsPanel;
	private SummaryPanel elapsedStats;
	private SummaryPanel remainingStats;
	private SummaryPanel differenceStats;

	private CompositeItem middleContainer;

	private CompositeItem bottomBar;
	private ProgressWidget sortButton;
	private ProgressWidget startButton;
	private ProgressWidget stopButton;
	private ToggleSwitch pauseToggleButton;
	private ProgressWidget pauseButton;
	private StatsPanel pauseOverlay;

	private CommandMenu bottomMenu;
	private Command mapCommand;
	public Command intervalsCommand;
	private Command speedCommand;

	private Sport navigator;

	public WorkoutScreen() {
		// Runs before the getInstance() calls below that attach onStart, onSplit, onLap,
		// onEndAction and the command listener.
		WorkoutController.create(this);
		final SportyPal midlet = SportyPal.midlet;

		this.addLayerItem(midlet.backgroundGradient);
		this.header = new SatelliteScreen(0, 0, 1d, 0.2d, 0);
		this.addLayerItem(this.header);
		// The middle area spans 0.22 to 0.86 of the height; inside it, content fills the top 70%
		// and the pause overlay starts at 0.72.
		this.middleContainer = new CompositeItem(0, 0.22d, 1d, 0.64d, 2);
		this.middleContainer.setNavigationMode(1);
		this.addLayerItem(this.middleContainer);
		this.content = new CompositeItem(0, 0, 1d, 0.7d, 1);
		this.content.setNavigationMode(0);
		this.middleContainer.addChild(content);
		this.content.addChild(new LabelItem(0, 0, 1d, 1d,
				"/imagesAll/background/infoBackgroundWork.png", 1));
		this.workoutLabel = new TextLabel(0.15d, 0.05d, 0.4d, 0.1d, SettingsStore.translate("Workout"), 1);
		this.content.addChild(this.workoutLabel);
		this.statsPanel = new ToggleListPanel(0.05d, 0.05d, 0.98d, 0.92d, 1);
		this.content.addChild(this.statsPanel);
		this.statsPanel.setNavigationMode(1);

		// Each panel gets the same four translated labels and differs only in its heading; they
		// are added in the order Elapsed, Remaining, Difference.
		this.elapsedStats = new SummaryPanel();
		this.elapsedStats.getElapsedLabel().setText(SettingsStore.translate("Elapsed"));
		this.elapsedStats.getDistanceLabel().setText(SettingsStore.translate("Distance") + ": ");
		this.elapsedStats.getElapsedValueLabel().setText(SettingsStore.translate("Elapsed"));
		this.elapsedStats.getTimeLabel().setText(SettingsStore.translate("Time") + ": ");
		this.statsPanel.addItem(this.elapsedStats);

		this.remainingStats = new SummaryPanel();
		this.remainingStats.getElapsedLabel().setText(SettingsStore.translate("Remaining"));
		this.remainingStats.getDistanceLabel().setText(SettingsStore.translate("Distance") + ": ");
		this.remainingStats.getElapsedValueLabel().setText(SettingsStore.translate("Remaining"));
		this.remainingStats.getTimeLabel().setText(SettingsStore.translate("Time") + ": ");
		this.statsPanel.addItem(this.remainingStats);

		this.differenceStats = new SummaryPanel();
		this.differenceStats.getElapsedLabel().setText(SettingsStore.translate("Difference"));
		this.differenceStats.getDistanceLabel().setText(SettingsStore.translate("Distance") + ": ");
		this.differenceStats.getElapsedValueLabel().setText(SettingsStore.translate("Difference"));
		this.differenceStats.getTimeLabel().setText(SettingsStore.translate("Time") + ": ");
		this.statsPanel.addItem(this.differenceStats);

		this.pauseOverlay = new StatsPanel(0, 0.72d, 1d, 0.28d, 1,
				"/imagesAll/background/pauseBackground.png",
				"/imagesAll/buttons/focusHoleBig.png");
		this.middleContainer.addChild(this.pauseOverlay);
		// The bar starts at 0.85, one hundredth above where the middle area ends, so the two
		// overlap slightly.
		this.bottomBar = new CompositeItem(0, 0.85d, 1d, 0.15d, 0);
		this.bottomBar.setNavigationMode(1);
		this.addLayerItem(this.bottomBar);
		this.sortButton = new ProgressWidget(0.05d, 0.01d, 0.15d, 0.99d, 1,
				"/imagesAll/buttons/sortButton.png",
				"/imagesAll/buttons/focusCircle.png", false);
		this.sortButton.setNavigationMode(0).setScale(1);
		this.sortButton.setLayoutType(0);
		this.sortButton.required().setLayoutType(1);
		// The sort, pause and stop buttons are locked according to supportsPointerDrag(); the
		// start button is not.
		this.sortButton.setLocked(supportsPointerDrag());
		this.bottomBar.addChild(this.sortButton);

		this.pauseToggleButton = new ToggleSwitch(0.32d, 0.1d, 0.6d, 0.8d, 0,
				"/imagesAll/buttons/pause1.png", "",
				"/imagesAll/buttons/pauseButton.png", "", "/imagesAll/buttons/focus.png");
		this.pauseToggleButton.setAnimated(false);
		// Start, stop, pause and the pause toggle all begin hidden; only the sort button shows
		// until other code changes visibility through the getters.
		this.pauseToggleButton.setVisible(false);
		this.pauseToggleButton.getSlider().setLocked(
				supportsPointerDrag());
		this.bottomBar.addChild(this.pauseToggleButton);
		this.pauseButton = new ProgressWidget(0.8200000000000001d, 0.1d, 0.15d, 0.8d, 0, // x, y, w, h
				"/imagesAll/buttons/pause.png", "/imagesAll/buttons/focusCircle.png", false);
		this.pauseButton.setNavigationMode(0).setScale(1);
		this.pauseButton.setLayoutType(0);
		this.pauseButton.required().setLayoutType(1);
		this.pauseButton.setLocked(supportsPointerDrag());
		this.pauseButton.setVisible(false);
		this.bottomBar.addChild(this.pauseButton);
		this.startButton = new ProgressWidget(0.43d, 0.01d, 0.15d, 0.99d, 0,
				"/imagesAll/buttons/start_button.png",
				"/imagesAll/buttons/focusCircle.png", false);
		this.startButton.setNavigationMode(0).setScale(1d);
		this.startButton.setLayoutType(0);
		this.startButton.required().setLayoutType(1);
		this.startButton.setVisible(false);
		this.bottomBar.addChild(this.startButton);
		this.stopButton = new ProgressWidget(0.81d, 0.01d, 0.15d, 0.99d, 0,
				"/imagesAll/buttons/stopButton.png",
				"/imagesAll/buttons/focusCircle.png", false);
		this.stopButton.setNavigationMode(0).setScale(1d);
		this.stopButton.setLayoutType(0);
		this.stopButton.required().setLayoutType(1);
		this.stopButton.setVisible(false);
		this.stopButton.setLocked(supportsPointerDrag());
		this.bottomBar.addChild(this.stopButton);
		// The toggle's change runs onStart, start runs onSplit, stop runs onLap and sort runs
		// onEndAction; the pause button gets no handler in this constructor.
		this.pauseToggleButton.setOnChange(WorkoutController.getInstance().onStart);
		this.startButton.setOnClick(WorkoutController.getInstance().onSplit);
		this.stopButton.setOnClick(WorkoutController.getInstance().onLap);
		this.sortButton.setOnClick(WorkoutController.getInstance().onEndAction);
		// The menu sits at x 0 to 0.7 and y 0.65 to 1.0, with this screen as its container and its
		// index set to 0.
		this.bottomMenu = new CommandMenu(0, 0.65d, 0.7d, 0.35d, 3);
		this.bottomMenu.setContainer(this);
		this.bottomMenu.setHighlightColor(0xcccccc);
		this.bottomMenu.setSelectedIndex2(0);
		this.bottomMenu.setBorderColor(0x33465d);
		this.bottomMenu.setTextColor(0xffffff);
		this.bottomMenu.setScrollOffset(0);

		// All three commands are Command.ITEM with priority 1, and each gets its own icon.
		this.mapCommand = new Command(SettingsStore.translate("Map"), Command.ITEM, 1);
		this.bottomMenu.addCommand(this.mapCommand,
				"/imagesAll/buttons/map_button.png");
		this.intervalsCommand = new Command(SettingsStore.translate("Intervals"), Command.ITEM, 1);
		this.bottomMenu.addCommand(this.intervalsCommand, "/imagesAll/buttons/intervals.png");
		this.speedCommand = new Command(SettingsStore.translate("Speed-meter"), Command.ITEM, 1);
		this.bottomMenu.addCommand(this.speedCommand, "/imagesAll/buttons/speed.png");
		this.bottomMenu.setCommandListener(WorkoutController.getInstance());
		if (this.isTouchUsable()) {
			this.pauseToggleButton.setVisible(false);
			this.stopButton.setVisible(false);
		}
		// Initial focus goes to the pause overlay's left panel.
		this.setFocus(this.pauseOverlay.getLeftPanel());
	}

	@Override
	public final void onActivate() {
		// Each activation runs the controller's resume action.
		WorkoutController.getInstance().onResumeAction.run();
	}

	@Override
	public final void onDeactivate() {
		// On leaving, the message dialog is released, settings are saved and the notifier is
		// stopped, in that order.
		MessageDialog.getInstance().release();
		SettingsManager.getInstance().saveSettings();
		Notifier.getInstance().stop();
	}

	public WorkoutScreen setTypeIcon(String title) {
		// The path is built from the title: for example, "Run" gives
		// /imagesAll/galleryMenu/bRun.png, and a null title gives bnull.png through string
		// concatenation.
		String imageLabel = "/imagesAll/galleryMenu/b"+ title +".png";
		// The previous icon is removed first, so repeated calls leave one icon child instead of
		// stacking them.
		if (this.galleryImage != null) {
			this.content.removeChild(this.galleryImage);
		}

		galleryImage = new LabelItem(0.02d, 0.05d, 0.1d, 0.1d,  imageLabel);
		galleryImage.setScale(1.0d);
		this.content.addChild(galleryImage);

		return this;
	}

	/**
	 * Overridden to handle the soft keys; other keys get the default handling.
	 */
	@Override
	public void dispatchKey(int key, final int state) {
		// For key -6 at state 2 the dialog is released; if the bottom menu is visible, the overlay
		// is hidden and repainted instead of running onEndAction.
		if ((key == -6) && (state == 2)) {
			MessageDialog.getInstance().release();
			if (this.bottomMenu.isVisible()) {
				this.hideOverlay();
				this.repaint();
			} else
				WorkoutController.getInstance().onEndAction.run();
		} else if ((key == -7) && (state == 2)) {
			// Key -7 at state 2 runs the complete action; -6 or -7 at other states, and every
			// other key, fall through to the default handling.
			WorkoutController.getInstance().onCompleteAction.run();
		} else
			super.dispatchKey(key, state);
	}

	public Sport getNavigator() {
		return this.navigator;
	}

	/**
	 * The navigator is only stored and returned; nothing else in this class reads it.
	 */
	public void setNavigator(final Sport navigator) {
		this.navigator = navigator;
	}

	public SatelliteScreen getHeader() {
		return this.header;
	}

	public ProgressWidget getSortButton() {
		return this.sortButton;
	}

	public ProgressWidget getStartButton() {
		return this.startButton;
	}

	public ProgressWidget getStopButton() {
		return this.stopButton;
	}

	public ToggleSwitch getPauseToggleButton() {
		return this.pauseToggleButton;
	}

	public TextLabel getWorkoutLabel() {
		return this.workoutLabel;
	}

	public SummaryPanel getElapsedStats() {
		return this.elapsedStats;
	}

	public SummaryPanel getRemainingStats() {
		return this.remainingStats;
	}

	public SummaryPanel getDifferenceStats() {
		return this.differenceStats;
	}

	public ToggleListPanel getStatsPanel() {
		return this.statsPanel;
	}

	public CommandMenu getBottomMenu() {
		return this.bottomMenu;
	}

	public Command getMapCommand() {
		return this.mapCommand;
	}

	public StatsPanel getPauseOverlay() {
		return this.pauseOverlay;
	}

	public Command getSpeedCommand() {
		return this.speedCommand;
	}

	public ProgressWidget getPauseButton() {
		return pauseButton;
	}
}

/*
 * Builds a workout detail screen: a top strip with a logo and two hidden progress bars, a row with
 * a type icon, distance and time labels and share buttons, a scrolling grid of seven statistic
 * fields, a bottom toolbar and a pop-up command menu. Every button action and the menu's listener
 * come from the AppController singleton, which the constructor initialises with this screen first.
 * Pointer devices get the touch buttons and start focused on upload; key devices get the sort
 * button and start focused on the grid. Getters expose the labels, fields, commands and bars to
 * code outside the class.
 */
package unnamed;

import javax.microedition.lcdui.Command;

import view.base.SportyPal;

public final class WorkoutDetailScreen extends
		com.syralio.componentsj2me.base.MainCanvas {
	private ComponentGroup topPanel;
	private ImageView logoImage;
	private ProgressBar2 redProgress;
	private ProgressBar2 greenProgress;
	private ComponentGroup statsPanel;
	/**
	 * Replaced wholesale by setTypeIcon; the constructor starts it with the b2 icon.
	 */
	private ImageView galleryImage = null;
	private TextLabel distanceLabel;
	private TextLabel timeLabel;
	private ValueBox facebookButton;
	private ValueBox twitterButton;
	private ComponentGroup chartPanel;
	private ScrollableListView statsGrid;
	private CarouselPanel distanceField;
	private CarouselPanel timeField;
	private CarouselPanel speedField;
	private CarouselPanel calorieField;
	private CarouselPanel heartRateField;
	private CarouselPanel altitudeField;
	private CarouselPanel climbField;

	/**
	 * Null until setWorkout is called; inside this class only getWorkout reads it.
	 */
	private Workout workout;
	private ComponentGroup toolbarPanel;
	private ValueBox closeButton;
	private ValueBox mapButton;
	private ValueBox graphButton;
	private ValueBox uploadButton;
	private ValueBox deleteButton;
	private ValueBox sortButton;
	private CommandPanel menu;
	private Command uploadCommand;
	private Command mapCommand;
	private Command graphCommand;
	private Command deleteCommand;
	private Command closeCommand;
	private Command facebookCommand;
	private Command twitterCommand;
	/**
	 * Starts null and changes only through setReturnScreen.
	 */
	private com.syralio.componentsj2me.base.MainCanvas returnScreen = null;

	public WorkoutDetailScreen() {		
		// Must run before any AppController.getInstance() call below, since those calls read the
		// actions wired to the buttons, grid and menu.
		AppController.init(this);

		showBase(SportyPal.midlet.backgroundGradient);

		// top panel
		topPanel = new ComponentGroup(0.01, 0.01, 0.98, 0.2, 0);
		// Vertical fractions of the screen: top strip 0.01 to 0.21, stats row from 0.17, chart
		// 0.26 to 0.88, toolbar 0.88 to 1.0, so the chart ends where the toolbar starts.
		topPanel.setAlignment(0);
		topPanel.setScale(0.2).setMargin(10);
		topPanel.setMargin(2);
		showBase(topPanel);

		// logo
		logoImage = new ImageView("/imagesAll/background/logo.png");
		logoImage.setAlignment(0);
		topPanel.addChild(logoImage);

		// Both bars share the same box inside the top strip and start hidden at value 0; only
		// their fill images differ.
		redProgress = new ProgressBar2(0.05, 0.05, 0.9, 0.9, 0);
		redProgress.setImages("/imagesAll/progressBars/progressRed.png",
				"/imagesAll/progressBars/progressBackground.png").enableAnimation();
		redProgress.setValue(0.0);
		redProgress.setVisible(false);
		// Each bar background gets a colour-0 outline one pixel wide.
		redProgress.getBarBackground().setColor(0);
		redProgress.getBarBackground().setStrokeWidth(1);
		topPanel.addChild(redProgress);

		greenProgress = new ProgressBar2(0.05, 0.05, 0.9, 0.9, 0);
		greenProgress.setImages("/imagesAll/progressBars/progressGreen.png",
				"/imagesAll/progressBars/progressBackground.png").enableAnimation();
		greenProgress.setValue(0.0);
		greenProgress.setVisible(false);
		greenProgress.getBarBackground().setColor(0);
		greenProgress.getBarBackground().setStrokeWidth(1);
		topPanel.addChild(greenProgress);

		// distance/time/facebook/twitter panel
		statsPanel = new ComponentGroup(0.01, 0.17, 0.98, 0.08, 0);
		statsPanel.setAlignment(0);
		statsPanel.setLayout(1);
		showBase(statsPanel);

		// gallery icon
		galleryImage = new ImageView(0.0, 0.0, 0.2, 1.0, "/imagesAll/galleryMenu/b2.png",
				0);
		// Row pieces at x 0, 0.2, 0.6, 0.8 and 0.9 with widths 0.2, 0.4, 0.2, 0.1 and 0.1 fill the
		// row edge to edge.
		statsPanel.addChild(galleryImage);
		// distance label
		distanceLabel = new TextLabel(0.2, 0.0, 0.4, 1.0, " ", 0);
		statsPanel.addChild(distanceLabel);
		// time label
		timeLabel = new TextLabel(0.6, 0.0, 0.2, 1.0, "00:00", 0);
		statsPanel.addChild(timeLabel);

		// export facebook
		facebookButton = new ValueBox(0.8, 0.0, 0.1, 1.0, 0,
				"/imagesAll/buttons/facebook.png",
				"/imagesAll/buttons/focusCircle.png", false)
				.markSelected(16777215);
		facebookButton.setLayout(0);
		facebookButton.getBar().setAlignment(1);
		facebookButton.setScale(1.0);
		facebookButton.setAction(AppController.getInstance().facebookAction);
		// Share buttons show only on pointer devices; the matching share commands are added to the
		// menu below.
		facebookButton.setVisible(hasPointer());
		statsPanel.addChild(facebookButton);
		// export twitter
		twitterButton = new ValueBox(0.9, 0.0, 0.1, 1.0, 0,
				"/imagesAll/buttons/twitter.png",
				"/imagesAll/buttons/focusCircle.png", false)
				.markSelected(16777215);
		twitterButton.setLayout(0);
		twitterButton.getBar().setAlignment(1);
		twitterButton.setScale(1.0);
		twitterButton.setAction(AppController.getInstance().twitterAction);
		twitterButton.setVisible(hasPointer());
		statsPanel.addChild(twitterButton);

		// chart/stats panel
		chartPanel = new ComponentGroup(0.01, 0.26, 0.98, 0.62, 2);
		chartPanel.setAlignment(2);
		chartPanel.setLayout(1);
		showBase(chartPanel);

		// stats grid
		statsGrid = new ScrollableListView(0.0, 0.0, 1.0, 1.0, 1, 4);
		// The grid fills the whole chart panel, and its fire action is the controller's
		// statsAction.
		statsGrid.setLayoutMode(0);
		statsGrid.setLayout(0);
		statsGrid.setFireAction(AppController.getInstance().statsAction);
		chartPanel.addChild(statsGrid);
		// distance
		distanceField = new CarouselPanel(0);
		// Each field starts with its translated title and a zero value from DateFormatter, which
		// it keeps until its value label is set again.
		distanceField.getTitleLabel().setText(
				SettingsStore.translate("Dist"));
		distanceField.getValueLabel().setText(
				DateFormatter.formatNumber(0, 1));
		// The order of appendItem calls sets the grid order: distance, time, speed, calories,
		// heart rate, max altitude, climb.
		statsGrid.appendItem(distanceField);
		// time
		timeField = new CarouselPanel(0);
		timeField.getTitleLabel().setText(SettingsStore.translate("Time"));
		timeField.getValueLabel().setText(
				DateFormatter.formatTime("hh:mm", 0.0));
		statsGrid.appendItem(timeField);
		// speed
		speedField = new CarouselPanel(2);
		speedField.getTitleLabel().setText(
				SettingsStore.translate("avg. Speed"));
		speedField.getValueLabel().setText(
				DateFormatter.formatSpeed(0.0, 1));
		statsGrid.appendItem(speedField);
		// calories
		calorieField = new CarouselPanel(0);
		calorieField.getTitleLabel().setText(SettingsStore.translate("Cal"));
		calorieField.getValueLabel().setText(
				DateFormatter.formatCalories(0.0, 1));
		statsGrid.appendItem(calorieField);
		// heart rate
		heartRateField = new CarouselPanel(3);
		heartRateField.getTitleLabel().setText(
				SettingsStore.translate("avg. HR"));
		heartRateField.getValueLabel().setText(
				DateFormatter.formatHeartRate(0));
		statsGrid.appendItem(heartRateField);
		// altitude
		altitudeField = new CarouselPanel(2);
		altitudeField.getTitleLabel().setText(
				SettingsStore.translate("max. Alt"));
		altitudeField.getValueLabel().setText(
				DateFormatter.formatNumber(0, 0));
		statsGrid.appendItem(altitudeField);
		// climb
		climbField = new CarouselPanel(2);
		climbField.getTitleLabel().setText(
				SettingsStore.translate("Climb"));
		climbField.getValueLabel().setText(
				DateFormatter.formatNumber(0, 0));
		statsGrid.appendItem(climbField);

		// setup toolbar panel
		toolbarPanel = new ComponentGroup(0.0, 0.88, 1.0, 0.12, 0);
		// Toolbar buttons sit at x 0.043, 0.236, 0.429, 0.622 and 0.815, a step of 0.193 with
		// width 0.15, leaving 0.043 between neighbours.
		toolbarPanel.setAlignment(0);
		toolbarPanel.setLayout(1);
		showBase(toolbarPanel);

		// toolbar image
		ImageView toolbarImage = (ImageView) new ImageView(
				"/imagesAll/background/transparentToolbar.png")
				.setAlignment(0);
		toolbarPanel.addChild(toolbarImage);

		// upload button
		uploadButton = new ValueBox(0.043, 0.08, 0.15, 0.88, 0,
				"/imagesAll/buttons/upload.png",
				"/imagesAll/buttons/focusCircle.png", false);
		uploadButton.getBar().setAlignment(1);
		uploadButton.setLayout(0);
		uploadButton.setScale(1.0);
		uploadButton.setAction(AppController.getInstance().uploadAction);
		// Upload, map, graph and delete buttons are visible only with a pointer; the menu carries
		// commands with the same icons for the other case.
		uploadButton.setVisible(hasPointer());
		toolbarPanel.addChild(uploadButton);
		// map button
		mapButton = new ValueBox(0.236, 0.08, 0.15, 0.88, 0,
				"/imagesAll/buttons/map_button.png",
				"/imagesAll/buttons/focusCircle.png", false);
		mapButton.getBar().setAlignment(1);
		mapButton.setLayout(0);
		mapButton.setScale(1.0);
		mapButton.setAction(AppController.getInstance().mapAction);
		mapButton.setVisible(hasPointer());
		toolbarPanel.addChild(mapButton);
		// graph button
		graphButton = new ValueBox(0.429, 0.08, 0.15, 0.88, 0,
				"/imagesAll/buttons/graph.png",
				"/imagesAll/buttons/focusCircle.png", false);
		graphButton.getBar().setAlignment(1);
		graphButton.setLayout(0);
		graphButton.setScale(1.0);
		graphButton.setAction(AppController.getInstance().graphAction);
		graphButton.setVisible(hasPointer());
		toolbarPanel.addChild(graphButton);
		// delete button
		deleteButton = new ValueBox(0.622, 0.08, 0.15, 0.88, 0,
				"/imagesAll/buttons/delete.png",
				"/imagesAll/buttons/focusCircle.png", false);
		deleteButton.getBar().setAlignment(1);
		deleteButton.setLayout(0);
		deleteButton.setScale(1.0);
		deleteButton.setAction(AppController.getInstance().deleteAction);
		deleteButton.setVisible(hasPointer());
		toolbarPanel.addChild(deleteButton);
		// close button
		closeButton = new ValueBox(0.815, 0.08, 0.15, 0.88, 0,
				"/imagesAll/buttons/back_button_in_month_workouts.png",
				"/imagesAll/buttons/focusCircle.png", false);
		closeButton.getBar().setAlignment(1);
		closeButton.setLayout(0);
		closeButton.setScale(1.0);
		closeButton.setAction(AppController.getInstance().closeAction);
		// Visibility is left unchanged here; the button is enabled only when there is no pointer.
		closeButton.setEnabled(! hasPointer());
		toolbarPanel.addChild(closeButton);
		// sort button
		sortButton = new ValueBox(0.03, 0.08, 0.15, 0.88, 1);
		sortButton.setLayout(0);
		sortButton.setScale(1.0);
		sortButton.setBottomText("/imagesAll/buttons/sortButton.png", true);
		sortButton.setAction(AppController.getInstance().sortAction);
		sortButton.setVisible(! hasPointer());
		toolbarPanel.addChild(sortButton);

		// command panel
		menu = new CommandPanel(0.0, 0.3, 0.5, 0.8, 8);
		// The menu gets seven labeled commands, each using the icon of the matching button, with
		// AppController as the command listener.
		menu.setBackgroundColor(13421772);
		menu.setFocusTextColor(0);
		menu.setBorderColor(3360349);
		menu.setFocusBorderColor(16777215);
		menu.setShadowColor(0);
		menu.setCommandListener(AppController.getInstance());

		// upload command
		uploadCommand = new Command(
				SettingsStore.translate("Upload"), Command.ITEM, 1);
		menu.addLabeledCommand(uploadCommand, "/imagesAll/buttons/upload.png");

		// facebook command
		facebookCommand = new Command(
				SettingsStore.translate("Share on facebook"),
				Command.ITEM, 1);
		menu.addLabeledCommand(facebookCommand,
				"/imagesAll/buttons/facebook.png");

		// twitter command
		twitterCommand = new Command(
				SettingsStore.translate("Share on twitter"),
				Command.ITEM, 1);
		menu.addLabeledCommand(twitterCommand,
				"/imagesAll/buttons/twitter.png");

		// map command
		mapCommand = new Command(SettingsStore.translate("Map"),
				Command.ITEM, 1);
		menu.addLabeledCommand(mapCommand, "/imagesAll/buttons/map_button.png");

		// graph command
		graphCommand = new Command(SettingsStore.translate("Graph"),
				Command.ITEM, 1);
		menu.addLabeledCommand(graphCommand, "/imagesAll/buttons/graph.png");

		// delete command
		deleteCommand = new Command(
				SettingsStore.translate("Delete"), Command.ITEM, 1);
		menu.addLabeledCommand(deleteCommand, "/imagesAll/buttons/delete.png");
		
		// close command
		closeCommand = new Command(
				SettingsStore.translate("Close"), Command.ITEM, 1);
		menu.addLabeledCommand(closeCommand,
				"/imagesAll/buttons/back_button_in_month_workouts.png");

		menu.setCurrentItem(menu.getContent());

		// when has pointer focus on upload button
		if (hasPointer()) {
			setScreen (uploadButton);

			// when use keys focus on stats grid
		} else {
			setScreen (statsGrid);
		}
	}

	/**
	 * Hides the logo and both progress bars and returns this so calls can be chained.
	 */
	public final WorkoutDetailScreen hideBars() {
		logoImage.setVisible(false);
		redProgress.setVisible(false);
		greenProgress.setVisible(false);
		return this;
	}

	public final void onShow() {
		// Delegates to AppController.refresh each time the screen is shown.
		AppController.getInstance().refresh();
	}

	public final void onResize() {
		// On resize the overlay is closed and the shared MessageDialog released.
		closeOverlay();
		MessageDialog.getInstance().release();
	}

	/**
	 * Type 2 events for -6 and -7 are caught whether or not there is a pointer; -2 and -4 are
	 * caught for any type, but only on key devices when focus is off the grid, the menu is closed
	 * and no dialog is attached; everything else goes to the base class.
	 */
	public final void dispatchKey(int keyCode, int type) {
		// key -6: close the menu if open, otherwise run the sort action
		if (type == 2 && keyCode == -6) {

			// if menu open, close
			if (menu.isOpen()) {
				// With the menu open, both keys only close it, so the sort and close actions never
				// run while it shows.
				closeOverlay();
				repaint();
			} else {
				// With no menu open, -6 runs the same sortAction the sort button uses.
				AppController.getInstance().sortAction.run();
			}

			// key -7: close the menu if open, otherwise run the close action
		} else if (type == 2 && keyCode == -7) {

			// if menu open, close
			if (menu.isOpen()) {
				closeOverlay();
				repaint();
			}
			// otherwise call close action
			else {
				// Same closeAction that the close button is wired to.
				AppController.getInstance().closeAction.run();
			}

			// without pointer, keys -2 and -4 return the focus to the stats
			// grid
		}
		else if (keyCode == -2 && ! hasPointer() 
				 && getScreen () != statsGrid && ! menu.isOpen()  && ! MessageDialog.getInstance().isAttached()) {
			// The current focus holder is stopped before focus moves back to the grid, and the
			// repaint shows the change.
			getScreen ().stop();
			setScreen(statsGrid);
			repaint();
		}
		else if (keyCode == -4 && ! hasPointer() 
				 && getScreen () != statsGrid && ! menu.isOpen()  && ! MessageDialog.getInstance().isAttached()) {
			getScreen ().stop();
			setScreen(statsGrid);
			repaint();
		}
		
		else {
			super.dispatchKey(keyCode, type);
		}
	}

	public final WorkoutDetailScreen setTypeIcon(String iconCode) {
		// iconCode is pasted into the path: "2" gives /imagesAll/galleryMenu/b2.png, the
		// constructor's default icon.
		String iconPath = "/imagesAll/galleryMenu/b" + iconCode + ".png";

		if (this.galleryImage != null) {
			// The old icon is removed first so the row holds only one, and a fresh ImageView takes
			// the same 0.2-wide slot.
			statsPanel.removeChild(this.galleryImage);
		}

		// show ribbon icon
		galleryImage = new ImageView(0.0, 0.0, 0.2,1.0, iconPath,
				0);
		galleryImage.setScale(1.0);
		statsPanel.addChild(galleryImage);

		return this;
	}

	/*
	 * Getters & Setters
	 */
	public final Workout getWorkout() {
		return workout;
	}

	public final void setWorkout(Workout workout2) {
		workout = workout2;
	}

	public final TextLabel getDistanceLabel() {
		return distanceLabel;
	}

	public final TextLabel getTimeLabel() {
		return timeLabel;
	}

	public final ScrollableListView getStatsGrid() {
		return statsGrid;
	}

	public final CarouselPanel getDistanceField() {
		return distanceField;
	}

	public final CarouselPanel getTimeField() {
		return timeField;
	}

	public final CarouselPanel getSpeedField() {
		return speedField;
	}

	public final CarouselPanel getCalorieField() {
		return calorieField;
	}

	public final CarouselPanel getHeartRateField() {
		return heartRateField;
	}

	public final CarouselPanel getAltitudeField() {
		return altitudeField;
	}

	public final CarouselPanel getClimbField() {
		return climbField;
	}

	public final CommandPanel getMenu() {
		return menu;
	}

	public final Command getUploadCommand() {
		return uploadCommand;
	}

	public final Command getMapCommand() {
		return mapCommand;
	}

	public final Command getGraphCommand() {
		return graphCommand;
	}

	public final Command getDeleteCommand() {
		return deleteCommand;
	}

	public final Command getFacebookCommand() {
		return facebookCommand;
	}

	public final Command getTwitterCommand() {
		return twitterCommand;
	}

	public final ImageView getLogoImage() {
		return logoImage;
	}

	public final ProgressBar2 getRedProgress() {
		return redProgress;
	}

	public final ProgressBar2 getGreenProgress() {
		return greenProgress;
	}

	public final com.syralio.componentsj2me.base.MainCanvas getReturnScreen() {
		return returnScreen;
	}

	public final void setReturnScreen(com.syralio.componentsj2me.base.MainCanvas screen) {
		returnScreen = screen;
	}
}

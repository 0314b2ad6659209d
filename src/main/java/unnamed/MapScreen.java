/*
 * Builds and drives a map screen that draws a route with start and end markers inside a content
 * layer, framed by a toolbar, value and unit labels, map controls and a numeric keypad hint. The
 * layout is chosen in the constructor from hasPointer(). Pointer devices get the top toolbar and
 * the zoom and fullscreen row. Keypad devices get the value strip at the very top and a layer and
 * sort row at the bottom. Buttons and menu commands are mostly wired to actions of the
 * RouteScreenController singleton. dispatchKey routes soft keys and digits, while onShow flashes
 * the keypad grid on keypad devices and then fits the route.
 */
package unnamed;

import java.io.IOException;
import java.util.Timer;

import com.syralio.componentsj2me.base.MainCanvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import view.base.SportyPal;

public final class MapScreen extends MainCanvas {
	private ComponentGroup topPanel;
	private ValueBox backButton;
	private ValueBox startButton;
	private ImageView toolbarImage;
	/**
	 * Current type icon from setTypeIcon; null until the first call and replaced on each later
	 * call.
	 */
	private ImageView galleryIcon = null;
	private ComponentGroup bottomPanel;
	private TextLabel valueLabel;
	private TextLabel unitLabel;
	private ComponentGroup keypadPanel;
	/**
	 * Public so other classes can reach the map layer, which holds the route painter and both
	 * markers.
	 */
	public CompositeLayer contentLayer;
	/**
	 * Route line painter, set to width 2 and color 16711680 (0xFF0000).
	 */
	public RoutePainter cursor;
	public ImageMarker startIcon;
	public ImageMarker endIcon;
	private Image startIconImage;
	private Image endIconImage;
	private ComponentGroup mapControlsPanel;
	/**
	 * The four map control buttons are built once in the constructor; only zoom in, fullscreen and
	 * the OSM button have getters.
	 */
	private final ImageToggleButton zoomOutButton;
	private final ImageToggleButton zoomInButton;
	private final ImageToggleButton fullscreenButton;
	private final ValueBox osmButton;
	private ComponentGroup layerControlsPanel;
	private ValueBox mapLayerButton;
	private ValueBox sortButton;
	private ComponentGroup column1Panel;
	private ComponentGroup column2Panel;
	private ComponentGroup column3Panel;
	/**
	 * Digit cells of the keypad hint; there is no cell for 7 or 9, so dispatchKey has no highlight
	 * case for them.
	 */
	private TextLabel key1Label;
	private TextLabel key2Label;
	private TextLabel key3Label;
	private TextLabel key4Label;
	private TextLabel key5Label;
	private TextLabel key6Label;
	private TextLabel key8Label;
	private ImageView key1Background;
	private ImageView key2Background;
	private ImageView key3Background;
	private ImageView key4Background;
	private ImageView key5Background;
	private ImageView key6Background;
	private ImageView key8Background;
	private CommandPanel actionMenu;
	private Command startCommand;
	private Command backCommand;
	private Command deleteCommand;
	private Command closeCommand;
	/**
	 * Timer created by the latest onShow on keypad devices, cancelled and replaced by the next
	 * onShow.
	 */
	private Timer hideTimer;

	public MapScreen() {
		// The controller receives this screen first; all wiring below reads its actions through
		// getInstance().
		unnamed.RouteScreenController.init(this);
		this.showBase(SportyPal.midlet.backgroundGradient);
		// Positions are fractions of the parent. The toolbar spans y 0.02 to 0.22 and is made
		// visible only when hasPointer() is true.
		this.topPanel = new ComponentGroup(0.0D, 0.02D, 1.0D, 0.2D);
		this.topPanel.setPaddingRatio(0.25D).setPadding(10);
		this.topPanel.setOrientation(1);
		this.topPanel.setAlignment(0);
		this.showBase(this.topPanel);
		this.toolbarImage = new ImageView(0.0D, 0.0D, 1.0D, 1.0D,
				"/imagesAll/background/toolbar.png", 0);
		this.topPanel.addChild(this.toolbarImage);
		this.startButton = new ValueBox(0.03D, 0.18D, 0.15D, 0.58D, 0,
				"/imagesAll/buttons/start_button.png",
				"/imagesAll/buttons/focusCircle.png", false);
		this.startButton.setScale(1.0D);
		this.startButton.setAnchor(0);
		this.startButton.getBar().setStyle(1);
		this.startButton.setAction(RouteScreenController.getInstance().backAction);
		this.topPanel.addChild(this.startButton);
		this.backButton = new ValueBox(0.83D, 0.18D, 0.15D, 0.58D, 0,
				"/imagesAll/buttons/backbutton.png",
				"/imagesAll/buttons/focusCircle.png", false);
		this.backButton.setScale(1.0D);
		this.backButton.setAnchor(0);
		this.backButton.getBar().setStyle(1);
		this.backButton.setAction(RouteScreenController.getInstance().loadRouteAction);
		this.topPanel.addChild(this.backButton);
		this.topPanel.setVisible(this.hasPointer());
		// The bottom strip sits under the toolbar on pointer devices (0.22 to 0.30) and at the top
		// on keypad devices (0 to 0.1), where the toolbar is hidden.
		if (this.hasPointer()) {
			this.bottomPanel = new ComponentGroup(0.0D, 0.22D, 1.0D, 0.08D, 1);
		} else {
			this.bottomPanel = new ComponentGroup(0.0D, 0.0D, 1.0D, 0.1D, 1);
		}

		this.showBase(this.bottomPanel);
		if (this.hasPointer()) {
			this.valueLabel = new TextLabel(0.02D, 0.0D, 0.68D, 1.0D, "", 1);
		} else {
			// Without a pointer the value label starts at 0.2, leaving 0.01..0.21 for the gallery
			// icon that setTypeIcon adds to this panel.
			this.valueLabel = new TextLabel(0.2D, 0.0D, 0.58D, 1.0D, "", 1);
		}

		this.valueLabel.setHorizontalAlign(0);
		this.bottomPanel.addChild(this.valueLabel);
		// With a pointer, the value label ends at 0.70 where the unit begins. Without one, the
		// value label ends at 0.78 and the unit starts at 0.8.
		if (this.hasPointer()) {
			this.unitLabel = new TextLabel(0.7D, 0.0D, 0.3D, 1.0D, "", 1);
		} else {
			this.unitLabel = new TextLabel(0.8D, 0.0D, 0.2D, 1.0D, "", 1);
		}
		this.bottomPanel.addChild(this.unitLabel);
		// The keypad panel fills the remaining height: 0.3 + 0.7 = 1.0 with a pointer and 0.1 +
		// 0.9 = 1.0 without. It also hosts the map content layer.
		if (this.hasPointer()) {
			this.keypadPanel = new ComponentGroup(0.0D, 0.3D, 1.0D, 0.7D, 1);
		} else {
			this.keypadPanel = new ComponentGroup(0.0D, 0.1D, 1.0D, 0.9D, 1);
		}

		this.keypadPanel.setOrientation(1);
		this.showBase(this.keypadPanel);
		this.contentLayer = new CompositeLayer();
		this.contentLayer.setViewProvider(new DefaultViewProvider());
		this.cursor = new RoutePainter();
		this.cursor.resetLineWidth(2);
		this.cursor.setColor(16711680);

		// If a load throws, the trace is printed and that image, plus any not yet loaded, stays
		// null; the markers are still built from these fields.
		try {
			this.startIconImage = Image
					.createImage("/imagesAll/background/startIcon.png");
			this.endIconImage = Image
					.createImage("/imagesAll/background/endIcon.png");
		} catch (IOException e) {
			e.printStackTrace();
		}

		this.startIcon = new ImageMarker(0.0D, 0.0D, this.startIconImage);
		this.endIcon = new ImageMarker(0.0D, 0.0D, this.endIconImage);
		// Painter and markers go into contentLayer before it is placed in the keypad panel, whose
		// first child it becomes.
		this.contentLayer.addChild(this.cursor);
		this.contentLayer.addChild(this.startIcon);
		this.contentLayer.addChild(this.endIcon);
		this.keypadPanel.addChild(this.contentLayer);
		// Two control rows share y 0.84 to 0.99 and are shown alternately: this row with a
		// pointer, the layer row without.
		this.mapControlsPanel = new ComponentGroup(0.0D, 0.84D, 1.0D, 0.15D);
		this.mapControlsPanel.setOrientation(1);
		this.showBase(this.mapControlsPanel);
		// A ratio of 1/6 with padding 12, the same as the layer row below.
		this.mapControlsPanel.setPaddingRatio(0.16666666666666666D);
		this.mapControlsPanel.setPadding(12);
		this.mapControlsPanel.setVisible(this.hasPointer());
		this.osmButton = new ValueBox(0.0D, 0.1D, 0.27D, 0.9D, 1, (String) null,
				(String) null, true);
		this.osmButton.setStrokeColor(6000046).setFillColor(65535);
		this.osmButton.loadClass("OSM");
		this.mapControlsPanel.addChild(this.osmButton);
		this.zoomOutButton = new ImageToggleButton(0.28D, 0.1D, 0.19D, 0.9D, 1,
				"/imagesAll/map/mapIconBg.png",
				"/imagesAll/buttons/focusHole.png", (String) null, true);
		this.zoomOutButton.getOverlay().setImagePath(
				"/imagesAll/map/mapIconZoomOut.png");
		this.zoomOutButton.setStrokeColor(6000046).setFillColor(16777215)
				.setScale(1.0D);
		this.zoomOutButton.getOverlay().setOpacity(0.4D);
		this.zoomOutButton.setText("");
		this.mapControlsPanel.addChild(this.zoomOutButton);
		this.zoomInButton = new ImageToggleButton(0.45D, 0.1D, 0.19D, 0.9D, 1,
				"/imagesAll/map/mapIconBg.png",
				"/imagesAll/buttons/focusHole.png", (String) null, true);
		this.zoomInButton.getOverlay().setImagePath(
				"/imagesAll/map/mapIconZoomIn.png");
		this.zoomInButton.setStrokeColor(6000046).setFillColor(16777215)
				.setScale(1.0D);
		this.zoomInButton.setText("");
		this.mapControlsPanel.addChild(this.zoomInButton);
		this.fullscreenButton = new ImageToggleButton(0.61D, 0.1D, 0.19D, 0.9D,
				1, "/imagesAll/map/mapIconBg.png",
				"/imagesAll/buttons/focusHole.png", (String) null, true);
		this.fullscreenButton.getOverlay().setImagePath(
				"/imagesAll/map/mapIconFull.png");
		this.fullscreenButton.getOverlay().setOpacity(0.7D);
		this.fullscreenButton.setStrokeColor(6000046).setFillColor(16777215)
				.setScale(1.0D);
		this.fullscreenButton.setText("");
		this.mapControlsPanel.addChild(this.fullscreenButton);
		// Zoom buttons get actions bound to this screen, while fullscreen shares the controller's
		// panAction.
		this.zoomOutButton.setAction(new DecrementValueAction(this));
		this.zoomInButton.setAction(new IncrementValueAction(this));
		this.fullscreenButton.setAction(RouteScreenController.getInstance().panAction);
		this.osmButton.setAction(new ToggleMapLayerButtonAction(this));
		this.layerControlsPanel = new ComponentGroup(0.0D, 0.84D, 1.0D, 0.15D);
		this.layerControlsPanel.setOrientation(1);
		this.showBase(this.layerControlsPanel);
		this.layerControlsPanel.setPaddingRatio(0.16666666666666666D);
		this.layerControlsPanel.setPadding(12);
		this.layerControlsPanel.setVisible(!this.hasPointer());
		this.mapLayerButton = new ValueBox(0.73D, 0.1D, 0.27D, 0.9D, 1);
		this.mapLayerButton.setBottomText((String) null, true);
		this.mapLayerButton.setStrokeColor(6000046).setFillColor(65535);
		this.mapLayerButton.loadClass("OSM");
		this.mapLayerButton.setAction(new ToggleMapLayerAction(this));
		this.layerControlsPanel.addChild(this.mapLayerButton);
		this.sortButton = new ValueBox(0.02D, 0.1D, 0.27D, 0.9D, 0,
				"/imagesAll/buttons/sortButton.png",
				"/imagesAll/buttons/focusCircle.png", false);
		this.sortButton.setScale(1.0D);
		this.sortButton.setAnchor(0);
		this.sortButton.getBar().setStyle(1);
		// The sort button runs the controller's zoomAction, the same action the -6 key runs in
		// dispatchKey. It is enabled only without a pointer.
		this.sortButton.setAction(RouteScreenController.getInstance().zoomAction);
		this.sortButton.setEnabled(!this.hasPointer());
		this.layerControlsPanel.addChild(this.sortButton);
		// MIDP constants: 64 is FACE_PROPORTIONAL, 1 is STYLE_BOLD and 16 is SIZE_LARGE.
		final Font menuFont = Font.getFont(64, 1, 16);
		// The hint grid has three columns at x 0, 0.4 and 0.8, each 0.2 wide, with rows at y 0,
		// 0.4 and 0.8, each 0.15 high. Column 1 holds 1 and 4, column 2 holds 2, 5 and 8, and
		// column 3 holds 3 and 6. Each cell stacks a background image under its digit label.
		this.column1Panel = new ComponentGroup(0.0D, 0.0D, 0.2D, 1.0D, 1);
		this.keypadPanel.addChild(this.column1Panel);
		this.column1Panel.addChild(this.key1Background = new ImageView(0.0D, 0.0D, 1.0D, 0.15D,
				"/imagesAll/background/rectangle.png", 1));
		this.column1Panel.addChild(this.key1Label = new TextLabel(0.0D, 0.0D, 1.0D, 0.15D, "1", 1).setFont(menuFont));
		this.column1Panel.addChild(this.key4Background = new ImageView(0.0D, 0.4D, 1.0D, 0.15D,
				"/imagesAll/background/rectangle.png", 1));
		this.column1Panel.addChild(this.key4Label = new TextLabel(0.0D, 0.4D, 1.0D, 0.15D, "4", 1).setFont(menuFont));
		this.column2Panel = new ComponentGroup(0.4D, 0.0D, 0.2D, 1.0D, 1);
		this.keypadPanel.addChild(this.column2Panel);
		this.column2Panel.addChild( this.key2Background = new ImageView(0.0D, 0.0D, 1.0D, 0.15D,
				"/imagesAll/background/rectangle.png", 1));
		this.column2Panel.addChild(this.key2Label = new TextLabel(0.0D, 0.0D, 1.0D, 0.15D, "2", 1).setFont(menuFont));
		this.column2Panel.addChild(this.key5Background = new ImageView(0.0D, 0.4D, 1.0D, 0.15D,
				"/imagesAll/background/rectangle.png", 1));
		this.column2Panel.addChild(this.key5Label = new TextLabel(0.0D, 0.4D, 1.0D, 0.15D, "5", 1).setFont(menuFont));
		this.column2Panel.addChild(this.key8Background = new ImageView(0.0D, 0.8D, 1.0D, 0.15D,
				"/imagesAll/background/rectangle.png", 1));
		this.column2Panel.addChild(this.key8Label = new TextLabel(0.0D, 0.8D, 1.0D, 0.15D, "8", 1).setFont(menuFont));
		this.column3Panel = new ComponentGroup(0.8D, 0.0D, 0.2D, 1.0D, 1);
		this.keypadPanel.addChild(this.column3Panel);
		this.column3Panel.addChild( this.key3Background = new ImageView(0.0D, 0.0D, 1.0D, 0.15D,
				"/imagesAll/background/rectangle.png", 1));
		this.column3Panel.addChild( this.key3Label = new TextLabel(0.0D, 0.0D, 1.0D, 0.15D, "3", 1).setFont(menuFont));
		this.column3Panel.addChild( this.key6Background = new ImageView(0.0D, 0.4D, 1.0D, 0.15D,
				"/imagesAll/background/rectangle.png", 1));
		this.column3Panel.addChild( this.key6Label = new TextLabel(0.0D, 0.4D, 1.0D, 0.15D, "6", 1).setFont(menuFont));
		// The grid starts hidden, with all highlights cleared.
		this.setKeypadVisible(false);
		// Popup menu covering x 0 to 0.5 and y 0.5 to 1.0, whose command events go to the
		// controller.
		this.actionMenu = new CommandPanel(0.0D, 0.5D, 0.5D, 0.5D, 4);
		this.actionMenu.setBackgroundColor(13421772);
		this.actionMenu.setFocusTextColor(0);
		this.actionMenu.setBorderColor(3360349);
		this.actionMenu.setFocusBorderColor(16777215);
		this.actionMenu.setShadowColor(0);
		this.actionMenu.setCommandListener(RouteScreenController.getInstance());
		// Type 8 is Command.ITEM and 1 is the priority. Start, Delete and Back get icons, while
		// Close is added without one; all labels pass through SettingsStore.translate.
		this.startCommand = new Command(SettingsStore.translate("Start"), 8, 1);
		this.actionMenu.addLabeledCommand(this.startCommand, "/imagesAll/buttons/start_button.png");
		this.deleteCommand = new Command(SettingsStore.translate("Delete"), 8, 1);
		this.actionMenu.addLabeledCommand(this.deleteCommand, "/imagesAll/buttons/delete.png");
		this.backCommand = new Command(SettingsStore.translate("Back"), 8, 1);
		this.actionMenu.addLabeledCommand(this.backCommand, "/imagesAll/buttons/back_button_in_month_workouts.png");
		this.closeCommand = new Command(SettingsStore.translate("Close"), 8, 1);
		this.actionMenu.addCommand(this.closeCommand);
		this.actionMenu.setContent(this.actionMenu.getContent());
		// Initial focus is the back button with a pointer, and the content layer otherwise.
		if (this.hasPointer()) {
			this.setScreen(this.backButton);
			return;
		}

		this.setScreen(this.contentLayer);
	}

	/**
	 * Handles each key in a fixed order: focus reset, soft keys, digit highlight and hide, digit
	 * forwarding, menu forwarding, and finally the base class.
	 */
	public final void dispatchKey(int keyCode, int type) {
		// On keypad devices, every key first moves focus back to the map, so later handling acts
		// on contentLayer even after another widget had focus.
		if (!this.hasPointer()) {
			this.getScreen().deselect();
			this.setScreen(this.contentLayer);
		}

		// Code -6 with type 2 only closes the action menu when it is open. Otherwise it releases
		// any dialog and runs the controller's zoomAction.
		if (type == 2 && keyCode == -6) {
			if (this.actionMenu.isShown()) {
				this.closeOverlay();
				this.repaint();
			} else {
				MessageDialog.getInstance().release();
				RouteScreenController.getInstance().zoomAction.run();
			}
		}

		// Code -7 follows the same pattern but runs whatever action the map layer button holds at
		// that moment, so later setAction calls on that button change this key too.
		if (type == 2 && keyCode == -7) {
			if (this.actionMenu.isShown()) {
				this.closeOverlay();
				this.repaint();
			} else {
				MessageDialog.getInstance().release();
				this.mapLayerButton.getActionHolder().getAction().run();
			}
		}

		// keys 1..9 pressed: highlight the pressed key in the keypad overlay
		if (keyCode >= 49 && keyCode <= 57 && type == 1) {
			// Clearing first leaves only the latest digit highlighted. Codes 55 and 57 match no
			// case, so the grid still appears, but with nothing highlighted.
			this.resetKeypad();
			switch (keyCode) {
				case 49 :
					this.key1Label.setColor(16711680);
					this.key1Background.setVisible(true);
					break;
				case 50 :
					this.key2Label.setColor(16711680);
					this.key2Background.setVisible(true);
					break;
				case 51 :
					this.key3Label.setColor(16711680);
					this.key3Background.setVisible(true);
					break;
				case 52 :
					this.key4Label.setColor(16711680);
					this.key4Background.setVisible(true);
					break;
				case 53 :
					this.key5Label.setColor(16711680);
					this.key5Background.setVisible(true);
					break;
				case 54 :
					this.key6Label.setColor(16711680);
					this.key6Background.setVisible(true);
					break;
				case 56 :
					this.key8Label.setColor(16711680);
					this.key8Background.setVisible(true);
			}

			this.column1Panel.setVisible(true);
			this.column2Panel.setVisible(true);
			this.column3Panel.setVisible(true);
			this.repaint();
		}

		// A type 2 event on any digit hides the whole grid, so it shows only from a type 1 event
		// until the next type 2 event.
		if (keyCode >= 49 && keyCode <= 57 && type == 2) {
			this.setKeypadVisible(false);
		}

		// On keypad devices, code 53 fits the route for every event type and never reaches the
		// map. With a pointer, 53 and every other digit go to contentLayer.
		if (keyCode == 53 && !this.hasPointer()) {
			RouteScreenController.getInstance().fitRouteAction.run();
		} else if (keyCode >= 49 && keyCode <= 57) {
			this.contentLayer.dispatchKey(keyCode, type);
		}

		// The open action menu receives the raw key code and type through onPointerPressed.
		if (this.actionMenu.isShown()) {
			this.actionMenu.onPointerPressed(keyCode, type);
		}

		// The base class always receives the event last, after all handling above.
		super.dispatchKey(keyCode, type);
	}

	/**
	 * Clears highlights, then shows or hides all three columns together and repaints; returns this
	 * for chaining.
	 */
	public final MapScreen setKeypadVisible(boolean visible) {
		this.resetKeypad();
		if (visible) {
			this.column1Panel.setVisible(true);
			this.column2Panel.setVisible(true);
			this.column3Panel.setVisible(true);
			this.repaint();
		} else {
			this.column1Panel.setVisible(false);
			this.column2Panel.setVisible(false);
			this.column3Panel.setVisible(false);
			this.repaint();
		}

		return this;
	}

	/**
	 * Sets every digit label back to 16777215 (0xFFFFFF) and hides every cell background, undoing
	 * dispatchKey's 16711680 highlight. Column visibility is left unchanged.
	 */
	private void resetKeypad() {
		this.key1Label.setColor(16777215);
		this.key2Label.setColor(16777215);
		this.key3Label.setColor(16777215);
		this.key4Label.setColor(16777215);
		this.key5Label.setColor(16777215);
		this.key6Label.setColor(16777215);
		this.key8Label.setColor(16777215);
		this.key1Background.setVisible(false);
		this.key2Background.setVisible(false);
		this.key3Background.setVisible(false);
		this.key4Background.setVisible(false);
		this.key5Background.setVisible(false);
		this.key6Background.setVisible(false);
		this.key8Background.setVisible(false);
	}

	/**
	 * Calls closeOverlay, the same call dispatchKey uses when the action menu is open, and
	 * releases the shared dialog.
	 */
	public final void onResize() {
		this.closeOverlay();
		MessageDialog.getInstance().release();
	}

	/**
	 * Builds the image path from the name: "Run" gives "/imagesAll/galleryMenu/bRun.png". Any
	 * earlier icon is removed from the panel the current pointer mode uses, and the new one is
	 * added there.
	 */
	public final MapScreen setTypeIcon(String name) {
		String path = "/imagesAll/galleryMenu/b" + name + ".png";
		if (this.galleryIcon != null)
			if (this.hasPointer()) {
				this.topPanel.removeChild(this.galleryIcon);
			} else {
				this.bottomPanel.removeChild(this.galleryIcon);
			}

		if (this.hasPointer()) {
			// With a pointer, the icon is centred in the toolbar between the start and back
			// buttons, spanning x 0.4 to 0.6.
			this.galleryIcon = new ImageView(0.4D, 0.1D, 0.2D, 0.74D, path);
			this.topPanel.addChild(this.galleryIcon);
		} else {
			this.galleryIcon = new ImageView(0.01D, 0.05D, 0.2D, 0.9D, path);
			this.galleryIcon.setOpacity(1.0D);
			this.bottomPanel.addChild(this.galleryIcon);
		}

		return this;
	}

	/**
	 * Runs each time the screen is shown; only keypad devices get the timed keypad hint.
	 */
	public final void onShow() {
		if (!this.hasPointer()) {
			int duration = 5;
			if (this.hideTimer != null) {
				// Timer.cancel discards the earlier timer's pending HideOverlayTask, so an older
				// show cannot fire it.
				this.hideTimer.cancel();
			}
			Timer timer = new Timer();
			this.hideTimer = timer;
			this.resetKeypad();
			this.setKeypadVisible(true);
			// HideOverlayTask is scheduled 5000 ms after the grid is shown.
			timer.schedule(new HideOverlayTask(this), (long) (5000));
		}

		// Runs on every show, in both layouts.
		RouteScreenController.getInstance().fitRouteAction.run();
	}

	public final ImageToggleButton getZoomInButton() {
		return this.zoomInButton;
	}

	public final ImageToggleButton getFullscreenButton() {
		return this.fullscreenButton;
	}

	public final ValueBox getOsmButton() {
		return this.osmButton;
	}

	public final TextLabel getValueLabel() {
		return this.valueLabel;
	}

	public final TextLabel getUnitLabel() {
		return this.unitLabel;
	}

	public final CommandPanel getActionMenu() {
		return this.actionMenu;
	}

	public final Command getStartCommand() {
		return this.startCommand;
	}

	/**
	 * Returns the Back command created in the constructor.
	 */
	public final Command layout() {
		return this.backCommand;
	}

	public final Command getDeleteCommand() {
		return this.deleteCommand;
	}

	/**
	 * Static access to the private layer button for other classes in the package.
	 */
	static ValueBox getMapLayerButton(MapScreen screen) {
		return screen.mapLayerButton;
	}
}

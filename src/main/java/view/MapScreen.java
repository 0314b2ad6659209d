/*
 * Builds a layered map screen: a gray backdrop, a map canvas with a blue track, a red route line
 * and two pairs of start/end markers, a title bar with an info label, and a bottom bar. When
 * pointer drag is supported, the bottom bar holds five icon buttons. Otherwise it holds only an
 * exit button, and a digit keypad overlay appears on each activation and is hidden five seconds
 * later by a Timer task. dispatchKey highlights the pressed digit, forwards keys 1 to 9 to the map
 * canvas, runs the full-screen button's action for 0, and runs the controller's reset task for the
 * right soft key. onActivate and onDeactivate set the shown flag that isActive reports.
 */
package view;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import com.syralio.componentsj2me.base.ScreenCanvas;

import unnamed.ButtonPanel;
import unnamed.CompositeItem;
import unnamed.DefaultRecordSource;
import unnamed.LabelItem;
import unnamed.MapCanvas;
import unnamed.MarkerImage;
import unnamed.MessageDialog;
import unnamed.PathLayer;
import unnamed.RoundedRectangle;
import unnamed.TextLabel;
import unnamed.TrackViewController;
import unnamed.Workout;
import unnamed.WorkoutController;

// The MapScreen class represents the map screen of the application. 
// It handles the user interaction and updates the map view based on the user's actions. 
public final class MapScreen extends  ScreenCanvas {

    /**
     * Full-screen panel that holds the map canvas; the title bar, bottom bars and keypad columns
     * are added as separate layers.
     */
    private CompositeItem mapPanel;
    private CompositeItem titleBar;
    public MapCanvas mapCanvas;
    
    public PathLayer userTrack;
    public PathLayer routeLine;
    public MarkerImage startMarker;
    public MarkerImage endMarker;
    public MarkerImage startMarkerAlt;
    public MarkerImage endMarkerAlt;
    private Image startIconImage;
    private Image endIconImage;
    /**
     * True from onActivate until onDeactivate; isActive returns it.
     */
    private boolean shown = false;
    /**
     * Replaced on every activation without pointer drag; the previous one is cancelled first so
     * only one hide task is pending.
     */
    private Timer keypadTimer;
    private CompositeItem zoomBar;
    private ButtonPanel zoomOutButton;
    private ButtonPanel zoomInButton;
    private ButtonPanel followButton;
    private ButtonPanel fullScreenButton;
    private ButtonPanel backButton;
    private TextLabel infoLabel;
    private CompositeItem exitBar;
    private ButtonPanel exitButton;
	/**
	 * The left column holds 1 and 4, the middle holds 2, 5, 8 and 0, and the right holds 3 and 6.
	 * Digits 7 and 9 have no label, so pressing them only clears the highlight.
	 */
	private CompositeItem keypadLeft;
	private CompositeItem keypadMiddle;
	private CompositeItem keypadRight;
	private TextLabel zeroLabel;
	private TextLabel oneLabel;
	private TextLabel twoLabel;
	private TextLabel threeLabel;
	private TextLabel fourLabel;
	private TextLabel fiveLabel;
	private TextLabel sixLabel;
	private TextLabel eightLabel;
	/**
	 * Each background shares its digit label's rectangle and is added just before it; it is
	 * visible only while that digit is highlighted.
	 */
	private LabelItem zeroBg;
	private LabelItem oneBg;
	private LabelItem twoBg;
	private LabelItem threeBg;
	private LabelItem fourBg;
	private LabelItem fiveBg;
	private LabelItem sixBg;
	private LabelItem eightBg;


    public MapScreen() {
        // Runs before any widget is built; the full-screen button below takes its click handler
        // from getInstance().refreshTask.
        TrackViewController.initInstance (this);
        addLayerItem (new RoundedRectangle (0.0, 0.0, 1.0, 1.0)
                .setFillColor (0xDDDDDD));
        mapPanel = new CompositeItem (0.0, 0.0, 1.0, 1.0, 1);
        addLayerItem (mapPanel);
        mapPanel.setNavigationMode (1);
        titleBar = new CompositeItem (0.0, 0.0, 1.0, 0.1, 1);
        titleBar.setScale (1.0 / 7.0);
        titleBar.setAnchor (10);
        titleBar.setNavigationMode (1);
        addLayerItem (titleBar);
        titleBar.addChild (new RoundedRectangle().setFillColor (0x5B8DAE));
        infoLabel = new TextLabel (0.05, 0.0, 0.9, 1.0, "", 1);
        infoLabel.setVerticalAlign (2);
        infoLabel.setFontSize (Font.STYLE_PLAIN);
        titleBar.addChild (infoLabel);
       
		// Without pointer drag, or in landscape, the label spans the full width with vertical
		// align 1 and font size 16, instead of the 0.05 to 0.95 inset.
		if (!supportsPointerDrag() || isLandscape()) { 
            infoLabel.setFractionX (0.0).setFractionWidth (1.0);
            infoLabel.setVerticalAlign (1);
            infoLabel.setFontSize (16);
        }

        mapCanvas = new MapCanvas();
        mapCanvas.setRecordSource (new DefaultRecordSource());
        userTrack = new PathLayer();
        userTrack.resetLineWidth (2);
        userTrack.setColor (0xFF);
        // If the first image fails to load, the second is not attempted; a failed load leaves its
        // field null, and the markers below are created with that null image.
        try {
            startIconImage = Image.createImage ("/imagesAll/background/startIcon.png");
            endIconImage = Image.createImage ("/imagesAll/background/endIcon.png");
        }
        catch (IOException ioe) { }
        startMarker = new MarkerImage (0, 0, startIconImage);
        endMarker = new MarkerImage (0, 0, endIconImage);
        startMarkerAlt = new MarkerImage (0, 0, startIconImage);
        endMarkerAlt = new MarkerImage (0, 0, endIconImage);
        // Red route line, added to the canvas before the track and markers. It and the alternate
        // markers start hidden, and onActivate decides whether they show.
        routeLine = new PathLayer();
        routeLine.resetLineWidth (2);
        routeLine.setColor (0xFF0000);
        mapCanvas.addChild (routeLine);
        mapCanvas.addChild (userTrack);
        mapCanvas.addChild (startMarker);
        mapCanvas.addChild (endMarker);
        mapCanvas.addChild (startMarkerAlt);
        mapCanvas.addChild (endMarkerAlt);
        startMarkerAlt.setVisible (false);
        endMarkerAlt.setVisible (false);
        routeLine.setVisible (false);
        mapPanel.addChild (mapCanvas);

        // Bottom strip from 0.84 to 0.99 of the height, shown only with pointer drag; exitBar
        // takes the same area with the opposite visibility, so exactly one of them shows.
        zoomBar = new CompositeItem (0.0, 0.84, 1.0, 0.15);
        zoomBar.setNavigationMode (1);
        addLayerItem (zoomBar);
        zoomBar.setScale (1.0 / 6.0);
        zoomBar.setAnchor (12);
        zoomBar.setVisible (supportsPointerDrag());
        
		// Buttons are 0.19 wide at x = 0, 0.19, 0.38 and 0.57; the back button sits at 0.78 with
		// width 0.20. The content text is an icon image path, and the button's own text is
		// blanked.
		zoomOutButton = new ButtonPanel (0.0, 0.1, 0.19, 0.9, 1, "/imagesAll/map/mapIconBg.png", 
                "/imagesAll/buttons/focusHole.png", null, true);
        zoomOutButton.getContent().setText ("/imagesAll/map/mapIconZoomOut.png");
        zoomOutButton.setBarColor (0x5B8DAE).setActiveTextColor(0xFFFFFF).setScale(1.0);
        zoomOutButton.getContent().setScale (0.4);
        zoomOutButton.setText ("");
        zoomBar.addChild (zoomOutButton);
        zoomInButton = new ButtonPanel (0.19, 0.1, 0.19, 0.9, 1, "/imagesAll/map/mapIconBg.png", 
                "/imagesAll/buttons/focusHole.png", null, true);
        zoomInButton.getContent().setText ("/imagesAll/map/mapIconZoomIn.png");
        zoomInButton.setBarColor (0x5B8DAE).setActiveTextColor(0xFFFFFF).setScale(1.0);
        zoomInButton.setText ("");
        zoomBar.addChild (zoomInButton);
        followButton = new ButtonPanel (0.38, 0.1, 0.19, 0.9, 1, 
                "/imagesAll/map/mapIconBg.png", "/imagesAll/buttons/focusHole.png", null, true);
        followButton.getContent().setText ("/imagesAll/map/mapIconFollow.png");
        followButton.setBarColor (0x5B8DAE).setActiveTextColor(0xFFFFFF).setScale(1.0);
        followButton.setText ("");
        zoomBar.addChild (followButton);
        fullScreenButton = new ButtonPanel (0.57, 0.1, 0.19, 0.9, 1, 
                "/imagesAll/map/mapIconBg.png", "/imagesAll/buttons/focusHole.png", null, true);
        fullScreenButton.getContent().setText ("/imagesAll/map/mapIconFull.png");
        fullScreenButton.getContent().setScale (0.7);
        fullScreenButton.setBarColor (0x5B8DAE).setActiveTextColor(0xFFFFFF).setScale(1.0);
        fullScreenButton.setText ("");
        zoomBar.addChild (fullScreenButton);
        backButton = new ButtonPanel (0.78, 0.1, 0.20, 0.9, 1, 
                "/imagesAll/map/mapIconBg.png", "/imagesAll/buttons/focusHole.png", null, true);
        backButton.getContent().setText ("/imagesAll/background/back.png");
        backButton.setBarColor (0x5B8DAE).setActiveTextColor(0xFFFFFF).setScale(1.0);
        backButton.setText ("");
        zoomBar.addChild (backButton);
        // Each handler is built with this screen, except the full-screen handler, which comes from
        // the controller.
        zoomOutButton.setOnClick (new DecrementTask (this));
        zoomInButton.setOnClick (new ProgressTickTask (this));
        followButton.setOnClick (new StatsRefreshTask (this));
        fullScreenButton.setOnClick (TrackViewController.getInstance().refreshTask);
        backButton.setOnClick (new DialogActionRunner (this));

        // With this bar shown instead of zoomBar, the exit button is the only bottom control.
        exitBar = new CompositeItem (0.0, 0.84, 1.0, 0.15);
        exitBar.setNavigationMode (1);
        addLayerItem (exitBar);
        exitBar.setScale (1.0 / 6.0);
        exitBar.setAnchor (12);
        exitBar.setVisible (!supportsPointerDrag());
        
		exitButton = new ButtonPanel (0.78, 0.1, 0.20, 0.9, 1, 
                "/imagesAll/map/mapIconBg.png", "/imagesAll/buttons/focusHole.png", null, true);
        exitButton.getContent().setText ("/imagesAll/background/back.png");
        exitButton.setBarColor (0x5B8DAE).setActiveTextColor(0xFFFFFF).setScale(1.0);
        exitButton.setText ("");
        exitButton.setOnClick (new ExitActionRunner (this));
        exitBar.addChild (exitButton);

		// One bold, large, proportional font is shared by every digit label.
		Font font = Font.getFont (Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);

		// Columns are 0.2 wide at x = 0, 0.4 and 0.8; rows are 0.15 high at y = 0.1, 0.4, 0.6 and
		// 0.85.
		keypadLeft = new CompositeItem (0, 0, 0.2, 1.0, 1);
		addLayerItem (keypadLeft);
		keypadLeft.addChild (oneBg = new LabelItem (0, 0.1, 1, 0.15, "/imagesAll/background/rectangle.png", 1));
		keypadLeft.addChild (oneLabel = new TextLabel (0, 0.1, 1, 0.15, "1", 1).setFont (font));
		keypadLeft.addChild (fourBg = new LabelItem (0, 0.4, 1, 0.15, "/imagesAll/background/rectangle.png", 1));
		keypadLeft.addChild (fourLabel = new TextLabel (0, 0.4, 1, 0.15, "4", 1).setFont (font));

		keypadMiddle = new CompositeItem (0.4, 0, 0.2, 1.0, 1);
		addLayerItem (keypadMiddle);
		keypadMiddle.addChild (twoBg = new LabelItem (0, 0.1, 1, 0.15, "/imagesAll/background/rectangle.png", 1));
		keypadMiddle.addChild (twoLabel = new TextLabel (0, 0.1, 1, 0.15, "2", 1).setFont (font));
		keypadMiddle.addChild (fiveBg = new LabelItem (0, 0.4, 1, 0.15, "/imagesAll/background/rectangle.png", 1));
		keypadMiddle.addChild (fiveLabel = new TextLabel (0, 0.4, 1, 0.15, "5", 1).setFont (font));
		keypadMiddle.addChild (eightBg = new LabelItem (0, 0.6, 1, 0.15, "/imagesAll/background/rectangle.png", 1));
		keypadMiddle.addChild (eightLabel = new TextLabel (0, 0.6, 1, 0.15, "8", 1).setFont (font));
		keypadMiddle.addChild (zeroBg = new LabelItem (0, 0.85, 1, 0.15, "/imagesAll/background/rectangle.png", 1));
		keypadMiddle.addChild (zeroLabel = new TextLabel (0, 0.85, 1, 0.15, "0", 1).setFont (font));

		keypadRight = new CompositeItem (0.8, 0, 0.2, 1.0, 1);
		addLayerItem (keypadRight);
		keypadRight.addChild (threeBg = new LabelItem (0, 0.1, 1, 0.15, "/imagesAll/background/rectangle.png", 1));
		keypadRight.addChild (threeLabel = new TextLabel (0, 0.1, 1, 0.15, "3", 1).setFont (font));
		keypadRight.addChild (sixBg = new LabelItem (0, 0.4, 1, 0.15, "/imagesAll/background/rectangle.png", 1));
		keypadRight.addChild (sixLabel = new TextLabel (0, 0.4, 1, 0.15, "6", 1).setFont (font));

		// Starts hidden; setKeypadVisible also clears any highlight.
		setKeypadVisible (false);
		
		// With pointer drag the back button gets the initial focus; otherwise the map canvas does,
		// so key presses start out aimed at the map.
		if (supportsPointerDrag()) {
            setFocus (backButton);
            return;
        }
        setFocus (mapCanvas);
    }

    /**
     * The route line and both alternate markers are shown only when the route session's track
     * server id is zero or more; a negative id hides all three.
     */
    public final void onActivate() {
        shown = true;
        WorkoutController driver = WorkoutController.getInstance();
        Workout workout = driver.getSession().getRouteSession();
        if (workout.getTrackServerId() < 0) {
            routeLine.setVisible (false);
            startMarkerAlt.setVisible (false);
            endMarkerAlt.setVisible (false);
        } else {
            routeLine.setVisible (true);
            startMarkerAlt.setVisible (true);
            endMarkerAlt.setVisible (true);
        }

        repaint();
        
		// A cancelled java.util.Timer cannot schedule again, so a new one is made each time.
		// Cancelling the old one stops an earlier hide task from closing the new overlay before
		// its five seconds.
		if (!supportsPointerDrag()) {
			// show the keypad overlay and hide it again after five seconds
			if (keypadTimer != null) {
				keypadTimer.cancel();
			}
			keypadTimer = new Timer();
			resetKeypad();
			setKeypadVisible (true);
			keypadTimer.schedule (new OverlayHideTask (this), 5000L);
		}
    }

    public final void onDeactivate() {
        shown = false;
    }

	/**
	 * Without pointer drag, every key first takes focus back to the map canvas and calls
	 * onFocusLost on the old focus. Example: pressing 5 with event type 1 clears all highlights,
	 * turns label 5 red, shows its background and reveals all three columns. Event type 2 for any
	 * digit hides them again.
	 */
	public final void dispatchKey(int keyCode, int eventType) {

		if (!supportsPointerDrag()) {
			getFocus().onFocusLost();
			setFocus (mapCanvas);
		}

		// KEY_NUM0 to KEY_NUM9 are consecutive MIDP codes, so this range check covers every digit,
		// including 7 and 9, which highlight nothing.
		if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9 && eventType == 1) {
			resetKeypad();

			switch (keyCode) {

				case Canvas.KEY_NUM1:
					oneLabel.setColor (0xFF0000);
					oneBg.setVisible (true);
					break;

				case Canvas.KEY_NUM2:
					twoLabel.setColor (0xFF0000);
					twoBg.setVisible (true);
					break;

				case Canvas.KEY_NUM3:
					threeLabel.setColor (0xFF0000);
					threeBg.setVisible (true);
					break;

				case Canvas.KEY_NUM4:
					fourLabel.setColor (0xFF0000);
					fourBg.setVisible (true);
					break;

				case Canvas.KEY_NUM5:
					fiveLabel.setColor (0xFF0000);
					fiveBg.setVisible (true);
					break;

				case Canvas.KEY_NUM6:
					sixLabel.setColor (0xFF0000);
					sixBg.setVisible (true);
					break;

				case Canvas.KEY_NUM8:
					eightLabel.setColor (0xFF0000);
					eightBg.setVisible (true);
					break;

				case Canvas.KEY_NUM0:
					zeroLabel.setColor (0xFF0000);
					zeroBg.setVisible (true);
					break;
			}

			keypadLeft.setVisible (true);
			keypadMiddle.setVisible (true);
			keypadRight.setVisible (true);
			repaint();
		}

		if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9 && eventType == 2) {
			setKeypadVisible (false);
		}

		// right soft key
		if (keyCode == -7 && eventType == 2) {
			MessageDialog.getInstance().release();
			TrackViewController.getInstance().resetTask.run();
			return;
		}

		// keys 1-9 are handled by the map itself
		if (keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM9) {
			mapCanvas.handleKey (keyCode, eventType);
			return;
		}

		// key 0 triggers the full screen button's action
		if (keyCode == Canvas.KEY_NUM0) {
			fullScreenButton.Disposer().getOnTap().run();
			return;
		}

		// Only keys other than digits and the released right soft key get here.
		super.dispatchKey (keyCode, eventType);
	}

	/**
	 * Clears highlights before changing visibility, so a reopened overlay starts with no digit
	 * marked. It returns this so calls can be chained.
	 */
	public final MapScreen setKeypadVisible (boolean visible) {
		resetKeypad();
		keypadLeft.setVisible (visible);
		keypadMiddle.setVisible (visible);
		keypadRight.setVisible (visible);
		repaint();
		return this;
	}

	/**
	 * Restores white text and hidden backgrounds for all eight digits without repainting; each
	 * caller repaints afterwards.
	 */
	private void resetKeypad() {
		oneLabel.setColor (0xFFFFFF);
		twoLabel.setColor (0xFFFFFF);
		threeLabel.setColor (0xFFFFFF);
		fourLabel.setColor (0xFFFFFF);
		fiveLabel.setColor (0xFFFFFF);
		sixLabel.setColor (0xFFFFFF);
		eightLabel.setColor (0xFFFFFF);
		zeroLabel.setColor (0xFFFFFF);

		oneBg.setVisible (false);
		twoBg.setVisible (false);
		threeBg.setVisible (false);
		fourBg.setVisible (false);
		fiveBg.setVisible (false);
		sixBg.setVisible (false);
		eightBg.setVisible (false);
		zeroBg.setVisible (false);
	}

    public final boolean isActive() {
        return shown;
    }

    /**
     * Gives other code access to the title bar label, which starts with empty text.
     */
    public final TextLabel getInfoLabel() {
        return infoLabel;
    }

}

/*
 * Builds the route map screen from an embedded map view with two path layers and start/end
 * markers, a touch toolbar with zoom, fullscreen and back buttons, a bottom bar for non-drag
 * devices, and a digit keypad overlay. supportsPointerDrag() chooses which bar is visible and
 * where focus starts. dispatchKey highlights the pressed digit on the overlay, then passes the key
 * to the map view, to a RouteViewUnits callback or to the base class. onActivate shows the second
 * path layer and its markers only for heart-rate workouts, briefly shows the keypad on non-drag
 * devices and runs the map-ready callback.
 */
package view;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import com.syralio.componentsj2me.base.ScreenCanvas;

import unnamed.ButtonPanel;
import unnamed.CompositeItem;
import unnamed.DefaultRecordSource;
import unnamed.LabelItem;
import unnamed.MarkerImage;
import unnamed.MessageDialog;
import unnamed.PathLayer;
import unnamed.ProgressWidget;
import unnamed.RouteViewUnits;
import unnamed.RoundedRectangle;
import unnamed.TextLabel;
import unnamed.Workout;
import unnamed.WorkoutScreenController;

/**
 * The public path layers and markers are all children of mapView, so changing them changes the map
 * drawing.
 */
public final class MapCanvas extends ScreenCanvas {
  
  private CompositeItem rootPanel;
  public unnamed.MapCanvas mapView;
  public PathLayer startLabel;
  public PathLayer endLabel;
  public MarkerImage startIcon;
  public MarkerImage endIcon;
  /**
   * Built from the same images as startIcon and endIcon; they and endLabel stay hidden until
   * onActivate finds hasTrackHeartRate() true.
   */
  public MarkerImage startIconAlt;
  public MarkerImage endIconAlt;
  private Image startImage;
  private Image endImage;
  private CompositeItem zoomBar;
  private ButtonPanel backIcon;

   private final ButtonPanel zoomOutIcon;
   private final ButtonPanel zoomInIcon;
   private final ButtonPanel fullscreenIcon;

  private CompositeItem bottomBar;
  private ProgressWidget backButton;
  private CompositeItem keypadLeft;
  private CompositeItem keypadMiddle;
  private CompositeItem keypadRight;
  private TextLabel key1Label;
  private TextLabel key2Label;
  private TextLabel key3Label;
  private TextLabel key4Label;
  private TextLabel key5Label;
  private TextLabel key6Label;
  private TextLabel key8Label;
  private LabelItem key1Frame;
  private LabelItem key2Frame;
  private LabelItem key3Frame;
  private LabelItem key4Frame;
  private LabelItem key5Frame;
  private LabelItem key6Frame;
  private LabelItem key8Frame;
  /**
   * Null until the first activation on a device without pointer drag.
   */
  private Timer pageTransitionTimer;

  public MapCanvas() {
    // Runs before the RouteViewUnits.getInstance() read further down for the fullscreen button.
    RouteViewUnits.initWith(this);
    addLayerItem(new RoundedRectangle().setFillColor(14540253));
    rootPanel = new CompositeItem(0.0, 0.0, 1.0, 1.0, 1);
    rootPanel.setNavigationMode(1);
    addLayerItem(rootPanel);
    mapView = new unnamed.MapCanvas();
    mapView.setRecordSource(new DefaultRecordSource());
    startLabel = new PathLayer();
    startLabel.resetLineWidth(2);
    startLabel.setColor(255);
    // A failed load is ignored; an image not yet assigned stays null and goes as is to the
    // MarkerImage constructors.
    try {
      startImage = Image.createImage("/imagesAll/background/startIcon.png");
      endImage = Image.createImage("/imagesAll/background/endIcon.png");
    } catch (IOException e) {}
    startIcon = new MarkerImage(0.0, 0.0, startImage);
    endIcon = new MarkerImage(0.0, 0.0, endImage);
    startIconAlt = new MarkerImage(0.0, 0.0, startImage);
    endIconAlt = new MarkerImage(0.0, 0.0, endImage);
    endLabel = new PathLayer();
    endLabel.resetLineWidth(2);
    endLabel.setColor(16711680);
    mapView.addChild(endLabel);
    mapView.addChild(startLabel);
    mapView.addChild(startIcon);
    mapView.addChild(endIcon);
    mapView.addChild(startIconAlt);
    mapView.addChild(endIconAlt);
    startIconAlt.setVisible(false);
    endIconAlt.setVisible(false);
    endLabel.setVisible(false);
    rootPanel.addChild(mapView);
    // zoomBar and bottomBar share one rectangle, scale and anchor; their opposite
    // supportsPointerDrag() tests leave exactly one of them visible at construction.
    zoomBar = new CompositeItem(0.0, 0.84, 1.0, 0.15);
    zoomBar.setNavigationMode(1);
    addLayerItem(zoomBar);
    zoomBar.setScale(0.16666666666666666);
    zoomBar.setAnchor(12);
    zoomBar.setVisible(supportsPointerDrag());
    zoomOutIcon = new ButtonPanel(0.28, 0.1, 0.19, 0.9, 1,
            "/imagesAll/map/mapIconBg.png",
            "/imagesAll/buttons/focusHole.png",
            null, true );
    zoomOutIcon.getContent().setText("/imagesAll/map/mapIconZoomOut.png");
    zoomOutIcon.setBarColor(6000046).setActiveTextColor(16777215).setScale(1.0);
    zoomOutIcon.getContent().setScale(0.4);
    zoomOutIcon.setText("");
    zoomBar.addChild(zoomOutIcon);
    zoomInIcon = new ButtonPanel(0.45, 0.1, 0.19, 0.9, 1,
            "/imagesAll/map/mapIconBg.png",
            "/imagesAll/buttons/focusHole.png",
            null, true );
    zoomInIcon.getContent().setText("/imagesAll/map/mapIconZoomIn.png");
    zoomInIcon.setBarColor(6000046).setActiveTextColor(16777215).setScale(1.0);
    zoomInIcon.setText("");
    zoomBar.addChild(zoomInIcon);
    fullscreenIcon = new ButtonPanel(0.61, 0.1, 0.19, 0.9, 1,
            "/imagesAll/map/mapIconBg.png",
            "/imagesAll/buttons/focusHole.png",
            null, true );
    fullscreenIcon.getContent().setText("/imagesAll/map/mapIconFull.png");
    fullscreenIcon.getContent().setScale(0.7);
    fullscreenIcon.setBarColor(6000046).setActiveTextColor(16777215).setScale(1.0);
    fullscreenIcon.setText("");
    zoomBar.addChild(fullscreenIcon);

    backIcon = new ButtonPanel(0.78, 0.1, 0.2, 0.9, 1,
            "/imagesAll/map/mapIconBg.png",
            "/imagesAll/buttons/focusHole.png",
            null, true );
    backIcon.getContent().setText("/imagesAll/background/back.png");
    backIcon.setBarColor(6000046).setActiveTextColor(16777215).setScale(1.0);
    backIcon.setText("");
    zoomBar.addChild(backIcon);
    // The touch back button runs TriggerTask, while the key bar's back button runs TriggerAltTask.
    backIcon.setOnClick(new TriggerTask(this));
    zoomBar.addChild(backIcon);

    // The fullscreen button reuses mapReadyCallback, the same task that key 53 and onActivate run.
    zoomOutIcon.setOnClick(new RetreatPageTask(this));
    zoomInIcon.setOnClick(new AdvancePageTask(this));
    fullscreenIcon.setOnClick(RouteViewUnits.getInstance().mapReadyCallback);
    bottomBar = new CompositeItem(0.0, 0.84, 1.0, 0.15);
    bottomBar.setNavigationMode(1);
    addLayerItem(bottomBar);
    bottomBar.setScale(0.16666666666666666);
    bottomBar.setAnchor(12);
    bottomBar.setVisible(!supportsPointerDrag());
    backButton = new ProgressWidget(0.78, 0.1, 0.2, 0.9, 1,
        "/imagesAll/buttons/back_button_in_month_workouts.png",
        "/imagesAll/buttons/focus.png" );
    backButton.setScale(1.0);
    backButton.setText("");
    backButton.setOnClick(new TriggerAltTask(this));
    bottomBar.addChild(backButton);
    // Where touch is usable the key back button is hidden too, leaving bottomBar with no visible
    // child.
    if(isTouchUsable()) backButton.setVisible(false);
    Font font = Font.getFont(64, 1, 16);
    // Keypad columns are 0.2 wide at x 0, 0.4 and 0.8, with rows at y 0, 0.4 and 0.8; each key is
    // a frame image and a label on the same rectangle. Keys 7 and 9 have no cell.
    keypadLeft = new CompositeItem(0.0, 0.0, 0.2, 1.0, 1);
    addLayerItem(keypadLeft);
    keypadLeft.addChild(key1Frame = new LabelItem(0.0, 0.0, 1.0, 0.15, "/imagesAll/background/rectangle.png", 1));
    keypadLeft.addChild(key1Label = new TextLabel(0.0, 0.0, 1.0, 0.15, "1", 1).setFont(font));
    keypadLeft.addChild(key4Frame = new LabelItem(0.0, 0.4, 1.0, 0.15, "/imagesAll/background/rectangle.png", 1));
    keypadLeft.addChild(key4Label = new TextLabel(0.0, 0.4, 1.0, 0.15, "4", 1).setFont(font));
    keypadMiddle = new CompositeItem(0.4, 0.0, 0.2, 1.0, 1);
    addLayerItem(keypadMiddle);
    keypadMiddle.addChild(key2Frame = new LabelItem(0.0, 0.0, 1.0, 0.15, "/imagesAll/background/rectangle.png", 1));
    keypadMiddle.addChild(key2Label = new TextLabel(0.0, 0.0, 1.0, 0.15, "2", 1).setFont(font));
    keypadMiddle.addChild(key5Frame = new LabelItem(0.0, 0.4, 1.0, 0.15, "/imagesAll/background/rectangle.png", 1));
    keypadMiddle.addChild(key5Label = new TextLabel(0.0, 0.4, 1.0, 0.15, "5", 1).setFont(font));
    keypadMiddle.addChild(key8Frame = new LabelItem(0.0, 0.8, 1.0, 0.15, "/imagesAll/background/rectangle.png", 1));
    keypadMiddle.addChild(key8Label = new TextLabel(0.0, 0.8, 1.0, 0.15, "8", 1).setFont(font));
    keypadRight = new CompositeItem(0.8, 0.0, 0.2, 1.0, 1);
    addLayerItem(keypadRight);
    keypadRight.addChild(key3Frame = new LabelItem(0.0, 0.0, 1.0, 0.15, "/imagesAll/background/rectangle.png", 1));
    keypadRight.addChild(key3Label = new TextLabel(0.0, 0.0, 1.0, 0.15, "3", 1).setFont(font));
    keypadRight.addChild(key6Frame = new LabelItem(0.0, 0.4, 1.0, 0.15, "/imagesAll/background/rectangle.png", 1));
    keypadRight.addChild(key6Label = new TextLabel(0.0, 0.4, 1.0, 0.15, "6", 1).setFont(font));
    setKeypadVisible(false);
    // Starting focus matches dispatchKey: on devices without pointer drag the map view holds
    // focus.
    if(supportsPointerDrag()) {
      setFocus(backIcon);
    } else {
      setFocus(mapView);
    }
  }
  
  public final void dispatchKey(int keyCode, int action) {
    // On these devices every key first drops the current focus and refocuses the map view, even
    // when it already has focus.
    if(!supportsPointerDrag()) {
      getFocus().onFocusLost();
      setFocus(mapView);
    }

    // number keys '1'..'9'
    if(keyCode >= 49 && keyCode <= 57 && action == 1) {
      // Earlier highlights are cleared so only the pressed digit is highlighted; 7 and 9 reach the
      // default case and just show the plain keypad.
      clearKeySelection();
      switch (keyCode) {
         case 49:
            key1Label.setColor(16711680);
            key1Frame.setVisible(true);
            break;
         case 50:
            key2Label.setColor(16711680);
            key2Frame.setVisible(true);
            break;
         case 51:
            key3Label.setColor(16711680);
            key3Frame.setVisible(true);
            break;
         case 52:
            key4Label.setColor(16711680);
            key4Frame.setVisible(true);
            break;
         case 53:
            key5Label.setColor(16711680);
            key5Frame.setVisible(true);
            break;
         case 54:
            key6Label.setColor(16711680);
            key6Frame.setVisible(true);
            break;
         case 56:
            key8Label.setColor(16711680);
            key8Frame.setVisible(true);
            break;
         default:
            break;
      }

      // Shown directly, since setKeypadVisible would clear the highlight just set.
      keypadLeft.setVisible(true);
      keypadMiddle.setVisible(true);
      keypadRight.setVisible(true);
      repaint();
    }

    // Action 2 on a digit hides the overlay and its highlight.
    if(keyCode >= 49 && keyCode <= 57 && action == 2) {
      setKeypadVisible(false);
    }

    // Exactly one branch runs. Key -7 acts only on action 2; its other events reach
    // super.dispatchKey. Key 53 without pointer drag runs mapReadyCallback on both actions and
    // never reaches mapView; with pointer drag it goes to mapView.handleKey like the other digits.
    if(keyCode == -7 && action == 2) {
      MessageDialog.getInstance().release();
      RouteViewUnits.getInstance().routeLoadedCallback.run();
    } else if(keyCode == 53 && !supportsPointerDrag()) {
      RouteViewUnits.getInstance().mapReadyCallback.run();
    } else if(keyCode >= 49 && keyCode <= 57) {
      mapView.handleKey(keyCode, action);
    } else {
      super.dispatchKey(keyCode, action);
    }
  }

  /**
   * Clears the selection first, so showing the keypad here never keeps a highlighted key; returns
   * this for chaining.
   */
  public final MapCanvas setKeypadVisible(boolean visible) {
    this.clearKeySelection();
    this.keypadLeft.setVisible(visible);
    this.keypadMiddle.setVisible(visible);
    this.keypadRight.setVisible(visible);
    this.repaint();
    return this;
  }
  
  /**
   * Resets all seven labels to 0xFFFFFF and hides their frames, leaving the columns' visibility as
   * is.
   */
  private void clearKeySelection() {
    key1Label.setColor(0xFFFFFF);
    key2Label.setColor(0xFFFFFF);
    key3Label.setColor(0xFFFFFF);
    key4Label.setColor(0xFFFFFF);
    key5Label.setColor(0xFFFFFF);
    key6Label.setColor(0xFFFFFF);
    key8Label.setColor(0xFFFFFF);
    key1Frame.setVisible(false);
    key2Frame.setVisible(false);
    key3Frame.setVisible(false);
    key4Frame.setVisible(false);
    key5Frame.setVisible(false);
    key6Frame.setVisible(false);
    key8Frame.setVisible(false);
  }
  
  /**
   * Runs on each activation; the endLabel layer and the alternate markers follow
   * hasTrackHeartRate() of the workout reached through WorkoutScreenController.
   */
  public final void onActivate() {
    Workout workout = WorkoutScreenController.current().getView().getListener();
    if (!workout.hasTrackHeartRate()) {
      endLabel.setVisible(false);
      startIconAlt.setVisible(false);
      endIconAlt.setVisible(false);
    }else {
      endLabel.setVisible(true);
      startIconAlt.setVisible(true);
      endIconAlt.setVisible(true);}
    if(!supportsPointerDrag()){
    // A new Timer is created per activation, replacing the previous one, and HidePageOverlayTask
    // fires once after the delay.
    if (pageTransitionTimer != null) pageTransitionTimer.cancel();
    // Cancelling the old Timer discards its pending hide task, so a quick reactivation is not cut
    // short by the earlier schedule.
    pageTransitionTimer = new Timer();
    clearKeySelection();
    setKeypadVisible(true);
    pageTransitionTimer.schedule(new HidePageOverlayTask(this), 5000L);}
    // Runs on every activation, touch or not, after the overlay state is set.
    RouteViewUnits.getInstance().mapReadyCallback.run();
  }
}

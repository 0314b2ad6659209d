/*
 * Builds the gallery route screen, whose layout depends on supportsPointerDrag(). With pointer
 * drag it has a header toolbar, a label strip, and a map panel holding zoom, full-screen and
 * delete buttons. Without it there is a top label strip with the route thumbnail, a taller map,
 * and a bottom strip of back and sort buttons. Most buttons, the menu and key codes -6 and -7 run
 * Runnables from RouteController.getCurrent(). In both layouts a digit grid sits over the map;
 * dispatchKey drives it, and onActivate and onDeactivate start and cancel the timer that hides it.
 */
package view;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import com.syralio.componentsj2me.base.ScreenCanvas;

import unnamed.ButtonPanel;
import unnamed.CommandMenu;
import unnamed.CompositeItem;
import unnamed.DefaultRecordSource;
import unnamed.LabelItem;
import unnamed.MapCanvas;
import unnamed.MarkerImage;
import unnamed.MessageDialog;
import unnamed.PathLayer;
import unnamed.ProgressWidget;
import unnamed.RouteController;
import unnamed.SettingsStore;
import unnamed.TextLabel;

public final class GalleryScreen extends ScreenCanvas {

    private final ButtonPanel zoomInButton;     //Button that triggers a map zoom in event
    private final ButtonPanel zoomOutButton;    //Button that triggers a map zoom out event
    private final ButtonPanel fullScreenButton; //Button that shows the map in full screen
    private LabelItem thumbnailImage;           //Gallery menu image shown in the header or bottom panel
    private CompositeItem headerPanel;          //Panel containing buttons on the toolbar
    private CompositeItem bottomPanel;          //Panel containing the two text labels
    private CompositeItem mainPanel;            //Panel contatining the map and digit level selector
    private LabelItem toolbarImage;             //Image representing the top toolbar 
    private CompositeItem zoomPanel;            //Panel containing the zoom buttons
    private ProgressWidget backButton;          //Back button on the toolbar
    private ProgressWidget startButton;         //Button to start the selected workout
    private ProgressWidget deleteButton;        //Button to delete the selected workout
    /**
     * Left text of the label strip; it starts empty, and nothing in this class sets its text, so
     * it comes from callers of getLeftLabel.
     */
    private TextLabel leftLabel;
    /**
     * Right text of the label strip, also empty until set through getRightLabel.
     */
    private TextLabel rightLabel;
    private ProgressWidget monthBackButton;     //Button to return to monthly routes list
    private CompositeItem sortPanel;            //Panel holding the month back and sort buttons
    private ProgressWidget sortButton;          //Sort button
    public PathLayer sliderBar;                //Route line on the map
    public MarkerImage startIcon;              //Start point icon on map
    public MarkerImage endIcon;                //End point icon on map
    public MapCanvas sliderGroup;              //Map display
    /**
     * Marker bitmaps loaded once in the constructor and handed to startIcon and endIcon.
     */
    private Image startIconImage;
    private Image endIconImage;
    // menu component and commands
    private CommandMenu commandMenu;
    /**
     * Both commands are added to commandMenu with the same icons as the matching start and delete
     * buttons.
     */
    private Command startCommand;
    private Command deleteCommand;
    // digit highlight components
    private LabelItem digitHighlight1;
    /**
     * Each highlight is a rectangle with the same bounds as its numbered label; there are none for
     * 7 or 9, so those keys light nothing.
     */
    private LabelItem digitHighlight2;
    private LabelItem digitHighlight3;
    private LabelItem digitHighlight4;
    private LabelItem digitHighlight5;
    private LabelItem digitHighlight6;
    private LabelItem digitHighlight8;
    
    // digit columns and labels
    private CompositeItem digitColumn1;
    /**
     * setRowsVisible toggles these three columns as a whole, not the single digits inside them.
     */
    private CompositeItem digitColumn2;
    private CompositeItem digitColumn3;
    /**
     * Digit labels are white normally and red while their key is active; resetDigitHighlights
     * turns them back to white.
     */
    private TextLabel digitLabel1;
    private TextLabel digitLabel2;
    private TextLabel digitLabel3;
    private TextLabel digitLabel4;
    private TextLabel digitLabel5;
    private TextLabel digitLabel6;
    private TextLabel digitLabel8;
    private Timer hideTimer;                    //Timer that hides the digit grid after activation
    public GalleryScreen(){
        thumbnailImage = null;
        // Called before every RouteController.getCurrent() lookup below, which supplies the
        // buttons' and the menu's actions.
        RouteController.getInstance(this);
        this.addLayerItem(SportyPal.midlet.backgroundGradient);
        // The header covers y 0.02 to 0.22 and is shown only when pointer drag is supported.
        this.headerPanel = new CompositeItem(0.0, 0.02, 1.0, 0.2);
        this.headerPanel.setScale(0.3).setAnchor(10);
        this.headerPanel.setNavigationMode(1);
        this.headerPanel.setLayoutType(0);
        this.addLayerItem(this.headerPanel);
        this.toolbarImage = new LabelItem(0.0, 0.0, 1.0, 1.0, "/imagesAll/background/toolbar.png", 0);
        this.headerPanel.addChild(this.toolbarImage);
        
        // Start runs the controller's onPrimaryCommand; back, at the far right, runs onShowRoute,
        // the same action as monthBackButton.
        this.startButton = new ProgressWidget(0.03, 0.18, 0.15, 0.58, 0, "/imagesAll/buttons/start_button.png", "/imagesAll/buttons/focusCircle.png", false);
        this.startButton.setScale(1.0);
        this.startButton.setNavigationMode(0);
        this.startButton.required().setLayoutType(1);
        this.startButton.setOnClick(RouteController.getCurrent().onPrimaryCommand);
        this.headerPanel.addChild(this.startButton);
        this.backButton = new ProgressWidget(0.82, 0.18, 0.15, 0.58, 0, "/imagesAll/buttons/backbutton.png",
                "/imagesAll/buttons/focusCircle.png", false);
        this.backButton.setScale(1.0);
        this.backButton.setNavigationMode(0);
        this.backButton.required().setLayoutType(1);
        this.backButton.setLocked(supportsPointerDrag());
        this.backButton.setOnClick(RouteController.getCurrent().onShowRoute);
        this.headerPanel.addChild(this.backButton);
        this.headerPanel.setVisible(supportsPointerDrag());
        // The panels stack without overlap: with drag, header 0.02–0.22, labels 0.22–0.30 and map
        // 0.30–1.0; without drag, labels 0.0–0.10 and map 0.10–1.0.
        if (supportsPointerDrag()) {
            this.bottomPanel = new CompositeItem(0.0, 0.22, 1.0, 0.08, 0);
        } else {
            this.bottomPanel = new CompositeItem(0.0, 0.0, 1.0, 0.1, 1);
        }
        this.addLayerItem(this.bottomPanel);
        if (supportsPointerDrag()) {
            this.leftLabel = new TextLabel(0.02, 0.0, 0.68, 1.0, "", 0);
        } else {
            // Starts at 0.16 to leave room for the thumbnail at x 0.01 with width 0.15, which
            // setTypeIcon adds in this layout.
            this.leftLabel = new TextLabel(0.16, 0.0, 0.52, 1.0, "", 1);
        }
        this.leftLabel.setHorizontalAlign(0);
        this.bottomPanel.addChild(this.leftLabel);
        // The right label spans 0.70–0.97 with drag and 0.80–0.97 without, which leaves 0.68–0.80
        // empty in the keypad layout.
        if (supportsPointerDrag()) {
            this.rightLabel = new TextLabel(0.7, 0.0, 0.27, 1.0, "", 0);
        } else {
            this.rightLabel = new TextLabel(0.80, 0.0, 0.17, 1.0, "", 1);
        }
        this.bottomPanel.addChild(this.rightLabel);
        if (supportsPointerDrag()) {
            this.mainPanel = new CompositeItem(0.0, 0.3, 1.0, 0.7, 2);
        } else {
            this.mainPanel = new CompositeItem(0.0, 0.1, 1.0, 0.9, 1);
        }
        this.mainPanel.setNavigationMode(1);
        this.addLayerItem(this.mainPanel);
        this.sliderGroup = new MapCanvas();
        // The map reads its data through a DefaultRecordSource, and the route is a PathLayer with
        // line width 2 in 0xff0000.
        this.sliderGroup.setRecordSource(new DefaultRecordSource());
        this.sliderBar = new PathLayer();
        this.sliderBar.resetLineWidth(2);
        this.sliderBar.setColor(0xff0000);
        try {
            this.startIconImage = Image.createImage("/imagesAll/background/startIcon.png");
            this.endIconImage = Image.createImage("/imagesAll/background/endIcon.png");
        } catch (IOException e) {
        }
        this.startIcon = new MarkerImage(0.0, 0.0, this.startIconImage);
        this.endIcon = new MarkerImage(0.0, 0.0, this.endIconImage);
        // The path and both markers become children of the map canvas, which mainPanel then holds.
        this.sliderGroup.addChild(this.sliderBar);
        this.sliderGroup.addChild(this.startIcon);
        this.sliderGroup.addChild(this.endIcon);
        this.mainPanel.addChild(this.sliderGroup);
        // The zoom strip sits at the bottom of the map panel, y 0.84 to 0.99, and is visible only
        // with pointer drag; sortPanel takes that place in the keypad layout.
        this.zoomPanel = new CompositeItem(0.0, 0.84, 1.0, 0.15);
        this.zoomPanel.setNavigationMode(1);
        this.mainPanel.addChild(this.zoomPanel);
        this.zoomPanel.setScale(1.0 / 6.0);
        this.zoomPanel.setAnchor(12);
        this.zoomPanel.setVisible(supportsPointerDrag());
        // Each map button is 0.19 wide (190 / 1000.0); zoom out, zoom in and full screen start at
        // x 0.28, 0.45 and 0.61, and delete starts at 0.80.
        this.zoomOutButton = new ButtonPanel(0.28, 0.1, 190 / 1000.0, 0.9, 1, "/imagesAll/map/mapIconBg.png",
                "/imagesAll/buttons/focusHole.png", null, true);
        // The icon path goes to the content item, while the button's own text is set to empty
        // below.
        this.zoomOutButton.getContent().setText("/imagesAll/map/mapIconZoomOut.png");
        this.zoomOutButton.setBarColor(0x5B8DAE).setActiveTextColor(0xffffff).setScale(1.0);
        this.zoomOutButton.getContent().setScale(0.4);
        this.zoomOutButton.setText("");
        this.zoomPanel.addChild(this.zoomOutButton);
        this.zoomInButton = new ButtonPanel(0.45, 0.1, 190 / 1000.0, 0.9, 1, "/imagesAll/map/mapIconBg.png",
                "/imagesAll/buttons/focusHole.png", null, true);
        this.zoomInButton.getContent().setText("/imagesAll/map/mapIconZoomIn.png");
        this.zoomInButton.setBarColor(0x5B8DAE).setActiveTextColor(0xffffff).setScale(1.0);
        this.zoomInButton.setText("");
        this.zoomPanel.addChild(this.zoomInButton);
        this.fullScreenButton = new ButtonPanel(0.61, 0.1, 190 / 1000.0, 0.9, 1, "/imagesAll/map/mapIconBg.png",
                "/imagesAll/buttons/focusHole.png", null, true);
        this.fullScreenButton.getContent().setText("/imagesAll/map/mapIconFull.png");
        this.fullScreenButton.getContent().setScale(0.7);
        this.fullScreenButton.setBarColor(0x5B8DAE).setActiveTextColor(0xffffff).setScale(1.0);
        this.fullScreenButton.setText("");
        this.zoomPanel.addChild(this.fullScreenButton);
        this.deleteButton = new ProgressWidget(0.80, 0.1, 0.19, 0.9, 1);
        this.deleteButton.setDistanceText("/imagesAll/buttons/focusCircle.png", true);
        this.deleteButton.setTimeText("/imagesAll/buttons/delete.png", true);
        this.deleteButton.setScale(1.0);
        this.deleteButton.setText("");
        this.zoomPanel.addChild(this.deleteButton);
        // The zoom buttons run slide tasks built on this screen; full screen runs onPause, and
        // delete runs the controller's onSecondaryCommand.
        this.zoomOutButton.setOnClick(new RetreatSlideTask(this));
        this.zoomInButton.setOnClick(new AdvanceSlideTask(this));
        this.fullScreenButton.setOnClick(RouteController.getCurrent().onPause);
        this.deleteButton.setOnClick(RouteController.getCurrent().onSecondaryCommand);
        // Uses the same numbers as zoomPanel but is placed on the screen layer, not in mainPanel,
        // and is shown only without pointer drag, so exactly one of the two bottom strips starts
        // visible.
        this.sortPanel = new CompositeItem(0.0, 0.84, 1.0, 0.15, 1);
        this.sortPanel.setNavigationMode(1);
        this.addLayerItem(this.sortPanel);
        this.sortPanel.setVisible(!supportsPointerDrag());
        this.monthBackButton = new ProgressWidget(0.73, 0.1, 0.27, 0.9, 1, "/imagesAll/buttons/back_button_in_month_workouts.png",
                "/imagesAll/buttons/focusCircle.png", false);
        this.monthBackButton.setNavigationMode(0).setScale(1.0);
        this.monthBackButton.setLayoutType(1);
        this.monthBackButton.highlight(0xFFFFFF);
        // Month back shares onShowRoute with backButton; both it and sortButton are hidden when
        // isTouchUsable() is true.
        this.monthBackButton.setOnClick(RouteController.getCurrent().onShowRoute);
        this.monthBackButton.setLocked(supportsPointerDrag());
        this.sortPanel.addChild(this.monthBackButton);
        if (isTouchUsable()) {
            this.monthBackButton.setVisible(false);
        }
        this.sortButton = new ProgressWidget(0.02, 0.1, 0.27, 0.9, 1, "/imagesAll/buttons/sortButton.png",
                "/imagesAll/buttons/focusCircle.png", false);
        this.sortButton.setNavigationMode(0).setScale(1.0);
        this.sortButton.required().setLayoutType(1);
        // Sort runs onResume, the same Runnable that key code -6 runs when the command menu is
        // closed.
        this.sortButton.setOnClick(RouteController.getCurrent().onResume);
        this.sortButton.setLocked(supportsPointerDrag());
        this.sortPanel.addChild(this.sortButton);
        if (isTouchUsable()) {
            this.sortButton.setVisible(false);
        }
        // One large, bold, proportional font is shared by all seven digit labels.
        int digitFace = Font.FACE_PROPORTIONAL;
        int digitFStyle = Font.STYLE_BOLD;
        Font digitFont = Font.getFont(digitFace, digitFStyle, Font.SIZE_LARGE);
        
        // The grid has three 0.2-wide columns at x 0.0, 0.40 and 0.80, with rows 0.15 high at y
        // 0.0, 0.40 and 0.80; for example, digit 5 sits in the middle column at y 0.40. Only 1–6
        // and 8 exist, and 8 is alone in the bottom row. Each highlight rectangle is added before
        // its label, with the same bounds.
        this.digitColumn1 = new CompositeItem(0.0, 0.0, 0.2, 1.0, 1);
        this.mainPanel.addChild(this.digitColumn1);
        this.digitHighlight1 = new LabelItem(0.0, 0.0, 1.0, 0.15, "/imagesAll/background/rectangle.png", 1);
        this.digitColumn1.addChild(this.digitHighlight1);
        this.digitLabel1 = new TextLabel(0.0, 0.0, 1.0, 0.15, "1", 1);
        this.digitLabel1.setFont(digitFont);
        this.digitColumn1.addChild(this.digitLabel1);
        this.digitHighlight4 = new LabelItem(0.0, 0.40, 1.0, 0.15, "/imagesAll/background/rectangle.png", 1);
        this.digitColumn1.addChild(this.digitHighlight4);
        this.digitLabel4 = new TextLabel(0.0, 0.40, 1.0, 0.15, "4", 1);
        this.digitLabel4.setFont(digitFont);
        this.digitColumn1.addChild(this.digitLabel4);
        
        this.digitColumn2 = new CompositeItem(0.40, 0.0, 0.2, 1.0, 1);
        this.mainPanel.addChild(this.digitColumn2);
        this.digitHighlight2 = new LabelItem(0.0, 0.0, 1.0, 0.15, "/imagesAll/background/rectangle.png", 1);
        this.digitColumn2.addChild(this.digitHighlight2);
        this.digitLabel2 = new TextLabel(0.0, 0.0, 1.0, 0.15, "2", 1);
        this.digitLabel2.setFont(digitFont);
        this.digitColumn2.addChild(this.digitLabel2);
        this.digitHighlight5 = new LabelItem(0.0, 0.40, 1.0, 0.15, "/imagesAll/background/rectangle.png", 1);
        this.digitColumn2.addChild(this.digitHighlight5);
        this.digitLabel5 = new TextLabel(0.0, 0.40, 1.0, 0.15, "5", 1);
        this.digitLabel5.setFont(digitFont);
        this.digitColumn2.addChild(this.digitLabel5);
        this.digitHighlight8 = new LabelItem(0.0, 0.80, 1.0, 0.15, "/imagesAll/background/rectangle.png", 1);
        this.digitColumn2.addChild(this.digitHighlight8);
        this.digitLabel8 = new TextLabel(0.0, 0.80, 1.0, 0.15, "8", 1);
        this.digitLabel8.setFont(digitFont);
        this.digitColumn2.addChild(this.digitLabel8);
        
        this.digitColumn3 = new CompositeItem(0.80, 0.0, 0.2, 1.0, 1);
        this.mainPanel.addChild(this.digitColumn3);
        this.digitHighlight3 = new LabelItem(0.0, 0.0, 1.0, 0.15, "/imagesAll/background/rectangle.png", 1);
        this.digitColumn3.addChild(this.digitHighlight3);
        this.digitLabel3 = new TextLabel(0.0, 0.0, 1.0, 0.15, "3", 1);
        this.digitLabel3.setFont(digitFont);
        this.digitColumn3.addChild(this.digitLabel3);
        this.digitHighlight6 = new LabelItem(0.0, 0.40, 1.0, 0.15, "/imagesAll/background/rectangle.png", 1);
        this.digitColumn3.addChild(this.digitHighlight6);
        this.digitLabel6 = new TextLabel(0.0, 0.40, 1.0, 0.15, "6", 1);
        this.digitLabel6.setFont(digitFont);
        this.digitColumn3.addChild(this.digitLabel6);
        
        // The grid starts hidden; onActivate shows it in the keypad layout, and dispatchKey shows
        // it on digit input.
        this.setRowsVisible(false);

        // build command menu
        this.commandMenu = new CommandMenu(0.0, 0.7, 0.7, 0.3, 2);
        // The menu covers the lower-left 0.7 by 0.3 area; both the menu and the screen report
        // commands to the current RouteController.
        final CommandMenu cmenu = this.commandMenu;
        cmenu.setCommandListener(RouteController.getCurrent());
        cmenu.setHighlightColor(0xCCCCCC);
        cmenu.setSelectedIndex2(0);
        cmenu.setBorderColor(0x33465D);
        cmenu.setTextColor(0xffffff);
        cmenu.setScrollOffset(0);
        setCommandListener(RouteController.getCurrent());
        this.startCommand = new Command(SettingsStore.translate("Start"), Command.ITEM, 1);
        final Command startCmd = this.startCommand;
        cmenu.addCommand(startCmd, "/imagesAll/buttons/start_button.png");
        this.deleteCommand = new Command(SettingsStore.translate("Delete"), Command.ITEM, 1);
        final Command deleteCmd = this.deleteCommand;
        cmenu.addCommand(deleteCmd, "/imagesAll/buttons/delete.png");
        cmenu.setCommandListener(RouteController.getCurrent());

        // Initial focus goes to the map, which dispatchKey also restores before each key when
        // there is no pointer drag.
        this.setFocus(this.sliderGroup);
    }

    public final void dispatchKey(int pinputCode, int pinputType){
        // Without pointer drag, each key first drops whatever has focus and refocuses the map, so
        // the map stays the key target.
        if (!supportsPointerDrag()) {
            this.getFocus().onFocusLost();
            this.setFocus(this.sliderGroup);
        }
        // With the menu open, this key only closes it; otherwise the dialog is released before
        // onResume runs, as with the sort button.
        if (pinputType == 2 && pinputCode == -6) {
            if (this.commandMenu.isVisible()) {
                this.hideOverlay();
                this.repaint();
            } else {
                MessageDialog.getInstance().release();
                RouteController.getCurrent().onResume.run();
            }
        }
        // Code -7 mirrors -6 but, with the menu closed, runs the back button's tap action, so this
        // key and the on-screen back button do the same thing.
        if (pinputType == 2 && pinputCode == -7) {
            if (this.commandMenu.isVisible()) {
                this.hideOverlay();
                this.repaint();
            } else {
                MessageDialog.getInstance().release();
                this.backButton.Disposer().getOnTap().run();
            }
        }
        // Codes 49–57 are the characters '1'–'9'. Input type 1 resets all highlights, lights the
        // pressed digit in red and shows the grid. For example, '4' (52) turns digitLabel4 red and
        // shows digitHighlight4. '7' and '9' fall to default, so the grid appears with nothing
        // lit.
        if (pinputCode >= 49 && pinputCode <= 57 && pinputType == 1) {
             this.resetDigitHighlights();
             switch (pinputCode) {
        case '1':
            this.digitLabel1.setColor(0xFF0000);
            this.digitHighlight1.setVisible(true);
            break;
        case '2':
            this.digitLabel2.setColor(0xFF0000);
            this.digitHighlight2.setVisible(true);
            break;
        case '3':
            this.digitLabel3.setColor(0xFF0000);
            this.digitHighlight3.setVisible(true);
            break;
        case '4':
            this.digitLabel4.setColor(0xFF0000);
            this.digitHighlight4.setVisible(true);
            break;
        case '5':
            this.digitLabel5.setColor(0xFF0000);
            this.digitHighlight5.setVisible(true);
            break;
        case '6':
            this.digitLabel6.setColor(0xFF0000);
            this.digitHighlight6.setVisible(true);
            break;
        case '8':
            this.digitLabel8.setColor(0xFF0000);
            this.digitHighlight8.setVisible(true);
            break;
        default:
            break;
    }
     this.digitColumn1.setVisible(true);
     this.digitColumn2.setVisible(true);
     this.digitColumn3.setVisible(true);
     this.repaint();
        }
        // Input type 2 on a digit hides the grid again and clears the highlight.
        if (pinputCode >= 49 && pinputCode <= 57 && pinputType == 2) {
            this.setRowsVisible(false);
           
        }
        // Without pointer drag, '5' (53) runs onStop on every input type and never reaches the
        // map; other digits, and '5' with drag, go to the map's handleKey.
        if (pinputCode == 53 && !supportsPointerDrag()) {
             RouteController.getCurrent().onStop.run();
        } else if (pinputCode >= 49 && pinputCode <= 57) {
             this.sliderGroup.handleKey(pinputCode, pinputType);
        }
        // While the menu is open it also receives each key, after the handling above.
        if (this.commandMenu.isVisible()) {
             this.commandMenu.handleKey(pinputCode, pinputType);
        }
        // The base class sees every key last, including keys already handled here.
        super.dispatchKey(pinputCode, pinputType);
       
       
    }
    /**
     * Resets the highlights first, so the grid never reappears with a stale red digit; returns
     * this for chaining.
     */
    public final GalleryScreen setRowsVisible(boolean visible) {
        this.resetDigitHighlights();
        this.digitColumn1.setVisible(visible);
        this.digitColumn2.setVisible(visible);
        this.digitColumn3.setVisible(visible);
        this.repaint();
        return this;
    }
    /**
     * Returns all seven digits to white with no rectangle; callers light one afterwards if needed.
     */
    private void resetDigitHighlights() {
        // reset label colors
        digitLabel1.setColor(0xFFFFFF);
        digitLabel2.setColor(0xFFFFFF);
        digitLabel3.setColor(0xFFFFFF);
        digitLabel4.setColor(0xFFFFFF);
        digitLabel5.setColor(0xFFFFFF);
        digitLabel6.setColor(0xFFFFFF);
        digitLabel8.setColor(0xFFFFFF);
        // hide highlight rectangles
        digitHighlight1.setVisible(false);
        digitHighlight2.setVisible(false);
        digitHighlight3.setVisible(false);
        digitHighlight4.setVisible(false);
        digitHighlight5.setVisible(false);
        digitHighlight6.setVisible(false);
        digitHighlight8.setVisible(false);
    }
    /**
     * Cancelling hideTimer discards its pending task so it cannot run after the screen is left;
     * setting it to null lets onActivate start fresh.
     */
    public final void onDeactivate(){
         this.hideOverlay();
         MessageDialog.getInstance().release();
         if (this.hideTimer != null) {
             this.hideTimer.cancel();
             this.hideTimer = null;
         }
       
      }
    /**
     * Replaces the route-type thumbnail; for example, name "Run" loads
     * /imagesAll/galleryMenu/bRun.png. The old item is removed from the panel the current layout
     * uses, so repeated calls keep just one thumbnail.
     */
    public final GalleryScreen setTypeIcon(String name) {
        
        String thumbPath = "/imagesAll/galleryMenu/b" + name + ".png";
        if (this.thumbnailImage != null) {
            if (supportsPointerDrag()) {
                this.headerPanel.removeChild(this.thumbnailImage);
            } else {
                this.bottomPanel.removeChild(this.thumbnailImage);
            }
        }
        // With drag, the thumbnail is centred in the header (x 0.4, width 0.2); without drag, it
        // fills 0.01–0.16 of the label strip, left of leftLabel.
        if (supportsPointerDrag()) {
            this.thumbnailImage = new LabelItem(0.4, 0.1, 0.2, 0.74, thumbPath);
            this.headerPanel.addChild(this.thumbnailImage);
        } else {
            this.thumbnailImage = new LabelItem(0.01, 0.05, 0.15, 0.90, thumbPath);
            this.thumbnailImage.setScale(1.0);
            this.bottomPanel.addChild(this.thumbnailImage);
        }
        return this;
    }
    public final void onActivate(){
        // Only the keypad layout shows the digit grid on entry, for 5000 ms, and any earlier timer
        // is cancelled first so two hide tasks never overlap.
        if (!supportsPointerDrag()) {
            final GalleryScreen screen = this;
            int delaySeconds = 5;
            if (this.hideTimer != null) {
                this.hideTimer.cancel();
            }
            Timer timer = new Timer();
            this.hideTimer = timer;
            screen.resetDigitHighlights();
            screen.setRowsVisible(true);
            timer.schedule(new HideSlideOverlayTask(screen), 5000L);
        }
        // onStop runs on every activation, in both layouts.
        RouteController.getCurrent().onStop.run();
       
    }
     public final TextLabel getLeftLabel() { 
         return this.leftLabel; 
   }
     public final TextLabel getRightLabel() { 
         return this.rightLabel; 
    }
      public final CommandMenu getCommandMenu() { 
         return this.commandMenu; 
     }
      public final Command getStartCommand() { 
         return this.startCommand; 
     }
      public final Command getDeleteCommand() {
          return this.deleteCommand;
      }

}

/*
 * Lists tracks in a paged list between a title header and a footer with sync and back buttons, and
 * hands its actions to the TrackListScreen instance the constructor registers with. Firing a row
 * runs onOpen, the sync button runs onSelect, back and key code -7 run onRefreshAlt, and each
 * activation runs onRefresh. Key code -6 behaves differently depending on isTouchUsable().
 * onDeactivate records the list's selected row, which getSelectedIndex then returns.
 */
package view;

import javax.microedition.lcdui.Command;

import com.syralio.componentsj2me.base.ScreenCanvas;

import unnamed.CommandMenu;
import unnamed.CompositeItem;
import unnamed.LabelItem;
import unnamed.MessageDialog;
import unnamed.PagedListCanvas;
import unnamed.ProgressWidget;
import unnamed.SettingsStore;
import unnamed.TextLabel;
import unnamed.TrackListScreen;

public final class TracksScreen extends ScreenCanvas {

    
    private CompositeItem headerPanel;
    private TextLabel titleLabel;
    private CompositeItem listPanel;
    private PagedListCanvas trackList;
    private CompositeItem footerPanel;
    private ProgressWidget syncButton;
    private ProgressWidget backButton;
    // menu and command
    private CommandMenu commandMenu;
    private Command syncCommand;

    // stored selected track index
    private int selectedIndex = -1;

    public TracksScreen(){
        TrackListScreen.getInstance(this);
        this.addLayerItem(SportyPal.midlet.backgroundGradient);
        this.headerPanel = new CompositeItem(0.0, 0.0, 1.0, 0.10, 0);
        this.addLayerItem(this.headerPanel);
        LabelItem titleBackground = new LabelItem(0.0, 0.0, 1.0, 1.0, "/imagesAll/background/title.png", 0);
        this.headerPanel.addChild(titleBackground);
        // The title starts with a count of 0, and only "My Tracks" passes through translation;
        // getTitleLabel lets callers replace the text.
        this.titleLabel = new TextLabel(SettingsStore.translate("My Tracks") + " (" + 0 + ")");
        this.titleLabel.setFontSize(0);
        this.titleLabel.setFontStyle(1);
        this.titleLabel.setLayoutType(0);
        this.headerPanel.addChild(this.titleLabel);
        // The list runs from y 0.12 to 0.88, leaving a 0.02 gap under the 0.10-high header; the
        // footer fills 0.88 to 1.0.
        this.listPanel = new CompositeItem(0.0, 0.12, 1.0, 0.76, 2);
        this.addLayerItem(this.listPanel);
        this.trackList = new PagedListCanvas(0.0, 0.0, 1.0, 1.0, 1, 4);
        this.trackList.setAnchor(0);
        this.trackList.setNavigationMode(0);
        this.trackList.setOnFireAction(TrackListScreen.getInstance().onOpen);
        this.listPanel.addChild(this.trackList);
        this.footerPanel = new CompositeItem(0.0, 0.88, 1.0, 0.12, 0);
        this.footerPanel.setNavigationMode(1);
        this.addLayerItem(this.footerPanel);
        this.syncButton = new ProgressWidget(0.01, 0.08, 0.15, 0.88, 0, "/imagesAll/buttons/syncButton.png",
                "/imagesAll/buttons/focusCircle.png", false);
        this.syncButton.setScale(1.0);
        this.syncButton.setNavigationMode(0);
        this.syncButton.setOnClick(TrackListScreen.getInstance().onSelect);
        this.syncButton.required().setLayoutType(1);
        this.syncButton.setLocked(supportsPointerDrag());
        this.footerPanel.addChild(this.syncButton);
        this.backButton = new ProgressWidget(0.83, 0.08, 0.15, 0.88, 0,
                "/imagesAll/buttons/back_button_in_month_workouts.png", "/imagesAll/buttons/focusCircle.png", false);
        this.backButton.setScale(1.0);
        this.backButton.setNavigationMode(0);
        this.backButton.setOnClick(TrackListScreen.getInstance().onRefreshAlt);
        this.backButton.required().setLayoutType(1);
        this.backButton.setLocked(supportsPointerDrag());
        this.footerPanel.addChild(this.backButton);
        // build command menu and commands
        this.commandMenu = new CommandMenu(0.0, 0.8, 0.7, 0.2, 1);
        this.commandMenu.setCommandListener(TrackListScreen.getInstance());
        this.commandMenu.setHighlightColor(0xCCCCCC);
        this.commandMenu.setSelectedIndex2(0);
        this.commandMenu.setBorderColor(0x33465D);
        this.commandMenu.setTextColor(0xffffff);
        this.commandMenu.setScrollOffset(0);
        this.commandMenu.setCommandListener(TrackListScreen.getInstance());
        this.syncCommand = new Command(SettingsStore.translate("Syncronize"), Command.ITEM, 1);
        this.commandMenu.addCommand(this.syncCommand, "/imagesAll/buttons/syncButton.png");
        // When checkTouch() is true, the footer is hidden and the list height grows to 0.88, so
        // the list reaches the bottom edge.
        if (checkTouch()) {
            this.footerPanel.setVisible(false);
            this.listPanel.setFractionHeight(0.88);
        }
        this.setFocus(this.trackList);
    }

    public final void onActivate(){
        TrackListScreen.getInstance().onRefresh.run();
       
    }
        /**
         * Releases any message dialog and saves the selection before the screen is left.
         */
        public final void onDeactivate(){
        MessageDialog.getInstance().release();
        // keep track of selected row when leaving screen
        this.selectedIndex = this.trackList.getSelectedIndex();
        
    }

    public final void dispatchKey(int pinputCode, int pinputType){
        // Code -6 with input type 2 depends on isTouchUsable(): when true, it closes an open menu
        // or otherwise runs onRefreshView; when false, it releases the dialog and runs onSelect,
        // the sync button's action.
        if (pinputType == 2 && pinputCode == -6) {
            if (isTouchUsable()) {
                final TracksScreen screen = this;
                if (screen.commandMenu.isVisible()) {
                    screen.hideOverlay();
                    screen.repaint();
                } else {
                    TrackListScreen.getInstance().onRefreshView.run();
                }
            } else {
                MessageDialog.getInstance().release();
                TrackListScreen.getInstance().onSelect.run();
            }
        }
        // Code -7 closes an open menu; otherwise it releases the dialog and runs onRefreshAlt,
        // matching the back button.
        if (pinputType == 2 && pinputCode == -7) {
            final TracksScreen screen = this;
            if (screen.commandMenu.isVisible()) {
                screen.hideOverlay();
                screen.repaint();
            } else {
                MessageDialog.getInstance().release();
                TrackListScreen.getInstance().onRefreshAlt.run();
            }
        }
        // An open menu also gets every key, and then the base class handles the key regardless.
        if (this.commandMenu.isVisible()) {
            this.commandMenu.handleKey(pinputCode, pinputType);
        }
        super.dispatchKey(pinputCode, pinputType);
    }

    public final TextLabel getTitleLabel() { 
        return this.titleLabel; 
           }
    public final PagedListCanvas getTrackList() {
        return this.trackList; 
               }

    public final int getSelectedIndex(){ 
        return this.selectedIndex; 
    }
    public final CommandMenu getCommandMenu(){
        
        return this.commandMenu;
        
    }
    public final Command getSyncCommand(){
        return this.syncCommand; 
    }
}

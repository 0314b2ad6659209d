/*
 * Builds the screen that summarizes one workout: a header with a logo and two hidden progress
 * bars, a title bar with a type icon, status and time text and share buttons, a paged grid of
 * seven statistic fields, and a bottom toolbar. The constructor registers the screen with
 * WorkoutScreenController first and then wires that controller's actions into the buttons, the
 * grid and a seven-entry command menu. Soft keys reach the same actions as the toolbar buttons,
 * and on devices without pointer drag, keys -2 and -4 pull focus back to the grid. onActivate asks
 * the controller to refresh; onDeactivate closes overlays and releases the dialog.
 */
package view;

import javax.microedition.lcdui.Command;

import com.syralio.componentsj2me.base.ScreenCanvas;

import unnamed.CarouselPanel;
import unnamed.CommandMenu;
import unnamed.CompositeItem;
import unnamed.LabelItem;
import unnamed.LabeledProgressBar;
import unnamed.MessageDialog;
import unnamed.PagedListCanvas;
import unnamed.ProgressWidget;
import unnamed.RouteViewUnits;
import unnamed.SettingsStore;
import unnamed.TextLabel;
import unnamed.Workout;
import unnamed.WorkoutScreenController;

public final class WorkoutSummaryScreen extends ScreenCanvas {

    /**
     * Header area holding the logo and both progress bars in the same spot; the bars start hidden
     * at progress 0.
     */
    private CompositeItem headerPanel;

    private LabelItem logoImage;

    /**
     * The two bars cover the same 0.05 to 0.95 area and differ only in their red or green fill
     * image.
     */
    private LabeledProgressBar redProgressBar;

    private LabeledProgressBar greenProgressBar;

    private CompositeItem titleBar;

    /**
     * Workout type icon at the left of the title bar; setTypeIcon replaces it, and the field is
     * kept pointing at the icon currently in titleBar.
     */
    private LabelItem galleryIcon = null;

    /**
     * Focus target laid over the type icon and extended past its edges, running the controller's
     * shareFacebookAction.
     */
    private ProgressWidget focusHoleButton;

    private TextLabel statusLabel;

    private TextLabel timeLabel;

    /**
     * Share buttons shown only when supportsPointerDrag() is true; the command menu has share
     * entries of its own.
     */
    private ProgressWidget facebookButton;

    private ProgressWidget twitterButton;

    private CompositeItem statsPanel;

    /**
     * Grid holding the seven statistic fields; it is also the screen's initial focus and the
     * target the -2 and -4 keys return focus to.
     */
    private PagedListCanvas statsGrid;

    /**
     * Each statistic field is a CarouselPanel with a translated top label and a zero-valued
     * placeholder bottom text.
     */
    private CarouselPanel distanceField;

    private CarouselPanel timeField;

    private CarouselPanel avgSpeedField;

    private CarouselPanel caloriesField;

    private CarouselPanel avgHrField;

    private CarouselPanel maxAltField;

    private CarouselPanel climbField;

    /**
     * Stored only for getListener and setListener.
     */
    private Workout listener;

    private CompositeItem bottomBar;

    /**
     * Bottom toolbar buttons: back runs noWorkoutAction and sort runs closeDialogAction.
     */
    private ProgressWidget backButton;

    private ProgressWidget sortButton;

    /**
     * Overlay menu of seven actions; WorkoutScreenController is its command listener.
     */
    private CommandMenu commandMenu;

    private Command uploadCommand;

    private Command mapCommand;

    private Command graphCommand;

    private Command intervalsCommand;

    private Command deleteCommand;

    private Command facebookCommand;

    private Command twitterCommand;

    /**
     * getInstance(this) comes before every WorkoutScreenController.current() call below, and those
     * calls supply the actions wired into the widgets and the menu.
     */
    public WorkoutSummaryScreen() {
        WorkoutScreenController.getInstance(this);

        addLayerItem(SportyPal.midlet.backgroundGradient);
        {
            headerPanel = new CompositeItem(0.01, 0.01, 0.98, 0.2, 0);
            headerPanel.setLayoutType(0);
            headerPanel.setScale(0.2).setAnchor(10);
            headerPanel.setAnchor(2);
            addLayerItem(headerPanel);
            {
                logoImage = new LabelItem("/imagesAll/background/logo.png");
                logoImage.setLayoutType(0);
                headerPanel.addChild(logoImage);
            }
            // Progress starts at 0.0 and the bar stays hidden; only its getter gives access to it
            // from outside.
            redProgressBar = new LabeledProgressBar(0.05, 0.05, 0.9, 0.9, 0);
            redProgressBar
                    .setTitles("/imagesAll/progressBars/progressRed.png", "/imagesAll/progressBars/progressBackground.png")
                    .initLabel();
            redProgressBar.setProgress(0.0);
            redProgressBar.setVisible(false);
            redProgressBar.getLabel().setFontSize(0);
            redProgressBar.getLabel().setFontStyle(1);
            headerPanel.addChild(redProgressBar);
            greenProgressBar = new LabeledProgressBar(0.05, 0.05, 0.9, 0.9, 0);
            greenProgressBar
                    .setTitles("/imagesAll/progressBars/progressGreen.png", "/imagesAll/progressBars/progressBackground.png")
                    .initLabel();
            greenProgressBar.setProgress(0.0);
            greenProgressBar.setVisible(false);
            greenProgressBar.getLabel().setFontSize(0);
            greenProgressBar.getLabel().setFontStyle(1);
            headerPanel.addChild(greenProgressBar);
        }
        titleBar = new CompositeItem(0.01, 0.17, 0.98, 0.08, 0);
        titleBar.setLayoutType(0);
        titleBar.setNavigationMode(1);
        addLayerItem(titleBar);
        {
            // Default type icon; setTypeIcon("2") would build the same path.
            galleryIcon = new LabelItem(0.0, 0.0, 0.2, 1.0, "/imagesAll/galleryMenu/b2.png", 0);
            titleBar.addChild(galleryIcon);
            statusLabel = new TextLabel(0.2, 0.0, 0.4, 1.0, " ", 0);
            titleBar.addChild(statusLabel);
            timeLabel = new TextLabel(0.6, 0.0, 0.2, 1.0, "00:00", 0);
            titleBar.addChild(timeLabel);
            // facebookButton runs the controller's uploadAction and twitterButton its mapAction.
            facebookButton = new ProgressWidget(0.8, 0.0, 0.1, 1.0, 0, "/imagesAll/buttons/facebook.png",
                    "/imagesAll/buttons/focusCircle.png", false).highlight(0x00FFFFFF);
            facebookButton.setNavigationMode(0);
            facebookButton.required().setLayoutType(1);
            facebookButton.setScale(1.0);
            facebookButton.setOnClick(WorkoutScreenController.current().uploadAction);
            facebookButton.setVisible(supportsPointerDrag());
            titleBar.addChild(facebookButton);
            twitterButton = new ProgressWidget(0.9, 0.0, 0.1, 1.0, 0, "/imagesAll/buttons/twitter.png",
                    "/imagesAll/buttons/focusCircle.png", false).highlight(0x00FFFFFF);
            twitterButton.setNavigationMode(0);
            twitterButton.required().setLayoutType(1);
            twitterButton.setScale(1.0);
            twitterButton.setOnClick(WorkoutScreenController.current().mapAction);
            twitterButton.setVisible(supportsPointerDrag());
            titleBar.addChild(twitterButton);
            // setBounds(-0.25, -0.25, 1.5, 1.5) makes the target reach a quarter of its size past
            // each side, since 1.5 = 0.25 + 1 + 0.25.
            focusHoleButton = new ProgressWidget(0.0, 0.0, 0.2, 1.0, 0).setDistanceText(
                    "/imagesAll/buttons/focusHole.png", true).highlight(0x00FFFFFF).setBounds(-0.25, -0.25, 1.5, 1.5);
            focusHoleButton.setNavigationMode(0);
            focusHoleButton.setScale(1.0);
            focusHoleButton.setOnClick(WorkoutScreenController.current().shareFacebookAction);
            titleBar.addChild(focusHoleButton);
        }
        // The stats area runs from 0.26 to 0.88 (0.26 + 0.62), directly above the bottom bar.
        statsPanel = new CompositeItem(0.01, 0.26, 0.98, 0.62, 2);
        statsPanel.setLayoutType(2);
        statsPanel.setNavigationMode(1);
        addLayerItem(statsPanel);
        {
            // Firing an item in the grid runs refreshAction.
            statsGrid = new PagedListCanvas(0.0, 0.0, 1.0, 1.0, 1, 4);
            statsGrid.setHighlightColor(0);
            statsGrid.setNavigationMode(0);
            statsGrid.setOnFireAction(WorkoutScreenController.current().refreshAction);
            statsPanel.addChild(statsGrid);
            // Fields are added in the order distance, time, average speed, calories, average heart
            // rate, maximum altitude, climb; each has a getter so its labels can be set from
            // outside.
            distanceField = new CarouselPanel(0);
            distanceField.getTopLabel().setText(SettingsStore.translate("Dist"));
            // Placeholders come from the RouteViewUnits formatters fed with zero, so they carry
            // those formatters' unit text.
            distanceField.getBottomLabel().setText(RouteViewUnits.formatDistance(0, 1));
            statsGrid.addItem(distanceField);
            timeField = new CarouselPanel(0);
            timeField.getTopLabel().setText(SettingsStore.translate("Time"));
            timeField.getBottomLabel().setText(RouteViewUnits.formatTime("hh:mm", 0.0));
            statsGrid.addItem(timeField);
            avgSpeedField = new CarouselPanel(2);
            avgSpeedField.getTopLabel().setText(SettingsStore.translate("avg. Speed"));
            avgSpeedField.getBottomLabel().setText(RouteViewUnits.formatSpeed(0.0, 1));
            statsGrid.addItem(avgSpeedField);
            caloriesField = new CarouselPanel(0);
            caloriesField.getTopLabel().setText(SettingsStore.translate("Cal"));
            caloriesField.getBottomLabel().setText(RouteViewUnits.formatEnergy(0.0, 1));
            statsGrid.addItem(caloriesField);
            avgHrField = new CarouselPanel(3);
            avgHrField.getTopLabel().setText(SettingsStore.translate("avg. HR"));
            avgHrField.getBottomLabel().setText(RouteViewUnits.formatHeartRate(0));
            statsGrid.addItem(avgHrField);
            maxAltField = new CarouselPanel(2);
            maxAltField.getTopLabel().setText(SettingsStore.translate("max. Alt"));
            maxAltField.getBottomLabel().setText(RouteViewUnits.formatDistance(0, 0));
            statsGrid.addItem(maxAltField);
            climbField = new CarouselPanel(2);
            climbField.getTopLabel().setText(SettingsStore.translate("Climb"));
            climbField.getBottomLabel().setText(RouteViewUnits.formatDistance(0, 0));
            statsGrid.addItem(climbField);
        }
        // The bottom bar runs from 0.88 to 1.0 and has a transparent toolbar background.
        bottomBar = new CompositeItem(0.0, 0.88, 1.0, 0.12, 0);
        bottomBar.setLayoutType(0);
        bottomBar.setNavigationMode(1);
        addLayerItem(bottomBar);
        {
            final LabelItem toolbarBackground = (LabelItem) new LabelItem("/imagesAll/background/transparentToolbar.png").setLayoutType(0);
            bottomBar.addChild(toolbarBackground);
            
            // Back is locked on pointer-drag devices like the month screen's toolbar buttons; the
            // sort button below is not locked.
            backButton = new ProgressWidget(0.82, 0.08, 0.15, 0.88, 0,
                    "/imagesAll/buttons/back_button_in_month_workouts.png", "/imagesAll/buttons/focusCircle.png", false);
            backButton.required().setLayoutType(1);
            backButton.setNavigationMode(0);
            backButton.setScale(1.0);
            backButton.setOnClick(WorkoutScreenController.current().noWorkoutAction);
            backButton.setLocked(supportsPointerDrag());
            bottomBar.addChild(backButton);
            sortButton = new ProgressWidget(0.03, 0.08, 0.15, 0.88, 1);
            sortButton.setNavigationMode(0);
            sortButton.setScale(1.0);
            
            sortButton.setTimeText(
                    "/imagesAll/buttons/sortButton.png", true);
            sortButton.setOnClick(WorkoutScreenController.current().closeDialogAction);
            bottomBar.addChild(sortButton);
        }
        // The menu is built with the value 7 and receives seven commands in the order upload,
        // facebook, twitter, map, graph, intervals, delete.
        commandMenu = new CommandMenu(0.0, 0.3, 0.8, 0.7, 7);
        commandMenu.setCommandListener(WorkoutScreenController.current());
        commandMenu.setHighlightColor(0x00CCCCCC);
        commandMenu.setSelectedIndex(0);
        commandMenu.setBorderColor(0x0033465D);
        commandMenu.setTextColor(0x00FFFFFF);
        commandMenu.setScrollOffset(0);
        // Each label is translated through SettingsStore; the getters return these exact Command
        // instances.
        uploadCommand = new Command(SettingsStore.translate("Upload"), Command.ITEM, 1);
        commandMenu.addCommand(uploadCommand, "/imagesAll/buttons/upload.png");
        facebookCommand = new Command(SettingsStore.translate("Share on facebook"), Command.ITEM, 1);
        commandMenu.addCommand(facebookCommand, "/imagesAll/buttons/facebook.png");
        twitterCommand = new Command(SettingsStore.translate("Share on twitter"), Command.ITEM, 1);
        commandMenu.addCommand(twitterCommand, "/imagesAll/buttons/twitter.png");
        mapCommand = new Command(SettingsStore.translate("Map"), Command.ITEM, 1);
        commandMenu.addCommand(mapCommand, "/imagesAll/buttons/map_button.png");
        graphCommand = new Command(SettingsStore.translate("Graph/HR-Pie"), Command.ITEM, 1);
        commandMenu.addCommand(graphCommand, "/imagesAll/buttons/graph.png");
        intervalsCommand = new Command(SettingsStore.translate("Intervals"), Command.ITEM, 1);
        commandMenu.addCommand(intervalsCommand, "/imagesAll/buttons/intervals.png");
        deleteCommand = new Command(SettingsStore.translate("Delete"), Command.ITEM, 1);
        commandMenu.addCommand(deleteCommand, "/imagesAll/buttons/delete.png");
        commandMenu.setCommandListener(WorkoutScreenController.current());
        setFocus(statsGrid);
        // On touch screens the bottom bar is hidden and the stats area grows to 0.72 high, ending
        // at 0.98 instead of 0.88.
        if (checkTouch()) {
            bottomBar.setVisible(false);
            statsPanel.setFractionHeight(0.72);
        }
    }

    /**
     * Hides the logo and both progress bars in one call and returns this screen for chaining; this
     * class never makes them visible again, and the getters give access to them.
     */
    public final WorkoutSummaryScreen hideProgressBars() {
        logoImage.setVisible(false);
        redProgressBar.setVisible(false);
        greenProgressBar.setVisible(false);
        return this;
    }

    /**
     * Each activation asks the controller to refresh.
     */
    @Override
    public final void onActivate() {
        WorkoutScreenController.current().refresh();
    }

    /**
     * Closes any open overlay, such as the command menu, and releases the shared MessageDialog.
     */
    @Override
    public final void onDeactivate() {
        hideOverlay();
        MessageDialog.getInstance().release();
    }

    /**
     * Soft key releases (action 2) close an open command menu; otherwise they run the same action
     * as a toolbar button: -6 like sort, -7 like back.
     */
    @Override
    public final void dispatchKey(final int keyCode, final int action) {
        // -6 and -7 are the soft keys; -2 and -4 move focus back to the stats grid
        if (action == 2 && keyCode == -6) {
            if (commandMenu.isVisible()) {
                hideOverlay();
                repaint();
            } else {
                WorkoutScreenController.current().closeDialogAction.run();
            }
        } else if (action == 2 && keyCode == -7) {
            if (commandMenu.isVisible()) {
                hideOverlay();
                repaint();
            } else {
                WorkoutScreenController.current().noWorkoutAction.run();
            }
        } else if (keyCode == -2 && !supportsPointerDrag() && getFocus() != statsGrid && !commandMenu.isVisible() && !MessageDialog.getInstance().isAttached()) {
            // Focus moves back only when the grid is not already focused, no menu or dialog is
            // showing and the device lacks pointer drag; any action value qualifies, and the old
            // focus is notified before the switch.
            getFocus().onFocusLost();
            setFocus(statsGrid);
            repaint();
        } else if (keyCode == -4 && !supportsPointerDrag() && getFocus() != statsGrid && !commandMenu.isVisible() && !MessageDialog.getInstance().isAttached()) {
            getFocus().onFocusLost();
            setFocus(statsGrid);
            repaint();
        } else {
            // Every other key, and -2 or -4 when their conditions fail, gets the default handling.
            super.dispatchKey(keyCode, action);
        }
    }

    
    /**
     * Builds the icon path from the suffix, so "5" gives "/imagesAll/galleryMenu/b5.png", removes
     * the current icon from titleBar and appends the new one after the other children rather than
     * in the old slot; returns this for chaining.
     */
    public final WorkoutSummaryScreen setTypeIcon(final String suffix) {
        final String iconPath = "/imagesAll/galleryMenu/b" + suffix + ".png";
        if (galleryIcon != null) {
            titleBar.removeChild(galleryIcon);
        }
        galleryIcon = new LabelItem(0.0, 0.0, 0.2, 1.0, iconPath, 0);
        galleryIcon.setScale(1.0);
        titleBar.addChild(galleryIcon);
        return this;
    }

    /**
     * Stored listener, handed out as set.
     */
    public final Workout getListener() {
        return listener;
    }

    public final void setListener(final Workout listener) {
        this.listener = listener;
    }

    public final TextLabel getStatusLabel() {
        return statusLabel;
    }

    public final TextLabel getTimeLabel() {
        return timeLabel;
    }

    /**
     * The grid is exposed together with each of its seven fields below.
     */
    public final PagedListCanvas getStatsGrid() {
        return statsGrid;
    }

    public final CarouselPanel getDistanceField() {
        return distanceField;
    }

    public final CarouselPanel getTimeField() {
        return timeField;
    }

    public final CarouselPanel getAvgSpeedField() {
        return avgSpeedField;
    }

    public final CarouselPanel getCaloriesField() {
        return caloriesField;
    }

    public final CarouselPanel getAvgHrField() {
        return avgHrField;
    }

    public final CarouselPanel getMaxAltField() {
        return maxAltField;
    }

    public final CarouselPanel getClimbField() {
        return climbField;
    }

    /**
     * The menu and each of its commands are exposed, so the command listener's choices can be
     * matched against these instances.
     */
    public final CommandMenu getCommandMenu() {
        return commandMenu;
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

    public final LabelItem getLogoImage() {
        return logoImage;
    }

    public final LabeledProgressBar getRedProgressBar() {
        return redProgressBar;
    }

    public final LabeledProgressBar getGreenProgressBar() {
        return greenProgressBar;
    }

    public final Command getIntervalsCommand() {
        return intervalsCommand;
    }

}

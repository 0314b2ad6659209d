/*
 * Builds a month-of-workouts screen from three stacked layers: an overall totals panel, a tabbed
 * workouts area with two paged lists whose right list starts hidden, and a toolbar of sort,
 * month-step and back buttons. The constructor registers the screen with MonthController before
 * anything else, then hands that controller's tasks to the buttons, lists and sort menu, so user
 * actions end in controller tasks. Soft keys and keys -3 and -4 reach the same tasks as the
 * toolbar buttons, which keeps them usable when the toolbar is hidden on touch devices. onActivate
 * refreshes the month and applies pending list selections; onDeactivate closes overlays and saves
 * controller state.
 */
package view;

import javax.microedition.lcdui.Command;

import com.syralio.componentsj2me.base.ScreenCanvas;

import unnamed.CommandMenu;
import unnamed.CompositeItem;
import unnamed.LabelItem;
import unnamed.MessageDialog;
import unnamed.MonthController;
import unnamed.MonthWorkoutList;
import unnamed.PagedListCanvas;
import unnamed.ProgressWidget;
import unnamed.SettingsStore;
import unnamed.TextLabel;
import unnamed.YearWorkouts;

public final class MonthWorkoutsScreen extends ScreenCanvas {
    
    /**
     * Middle layer holding the tab strip, both list panels and the scroll arrows; its height is
     * changed in the constructor when the toolbar is hidden.
     */
    private CompositeItem workoutsPanel;

    private CompositeItem tabPanel;

    /**
     * Tab backgrounds for the left and right tab; the right one starts hidden, so the screen opens
     * showing the left tab background.
     */
    private LabelItem tabUpLeftImage;
    
    private LabelItem tabUpRightImage;
    
    /**
     * Tab buttons whose text starts as the translated "None"; the left one runs the controller's
     * monthSelectTask and the right one its daySelectTask.
     */
    private ProgressWidget leftTabButton;
    
    private ProgressWidget rightTabButton;
    
    /**
     * Containers for the two lists, each with its own tab-down background image; the right
     * container starts hidden.
     */
    private CompositeItem leftListPanel;
    
    private CompositeItem rightListPanel;
    
    private PagedListCanvas leftList;
    
    private PagedListCanvas rightList;
    
    /**
     * Starts true; this class only stores it for callers of isSortEnabled and setSortEnabled.
     */
    private boolean sortEnabled = true;
    
    /**
     * Arrow images at the two edges of the workouts area, exposed through getters.
     */
    private LabelItem scrollRightImage;
    
    private LabelItem scrollLeftImage;

    private CompositeItem overviewPanel;
    
    /**
     * Header labels show translated text followed by ": " and sit in a two-column grid with the
     * value labels below them, all white.
     */
    private TextLabel wrkLabel;
    
    private TextLabel timeLabel;
    
    private TextLabel distanceLabel;
    
    private TextLabel caloriesLabel;
    
    /**
     * Value labels start as the placeholders "0", "0 km/h", "0 km" and "0 kcal:" and are reachable
     * from outside only through their getters.
     */
    private TextLabel wrkValueLabel;
    
    private TextLabel speedValueLabel;
    
    private TextLabel distanceValueLabel;
    
    private TextLabel caloriesValueLabel;
    
    /**
     * Running row coordinate used only while the constructor lays out the overview labels; it
     * starts at 0.02 and ends at 0.72.
     */
    private double labelY = 0.02;

    private CompositeItem toolbarPanel;

    /**
     * All four toolbar buttons are locked when supportsPointerDrag() is true.
     */
    private ProgressWidget backButton;
    
    private ProgressWidget sortButton;
    
    private ProgressWidget prevMonthButton;
    
    private ProgressWidget nextMonthButton;
    
    /**
     * Overlay menu for synchronizing and sorting; its choices go to MonthController, which is set
     * as its command listener.
     */
    private CommandMenu sortMenu;
    
    /**
     * Commands are added to sortMenu in the order sync, distance, calories, time, date; the
     * getters return these same instances.
     */
    private Command syncCommand;
    
    private Command sortDistanceCommand;
    
    private Command sortCaloriesCommand;
    
    private Command sortTimeCommand;
    
    private Command sortDateCommand;
    
    /**
     * Listener objects only stored here and handed back through their getters.
     */
    private MonthWorkoutList listener;
    
    private YearWorkouts refreshListener;
    
    public int pendingLeftIndex = -1;
    
    /** Index selected in the left list on activation; -1 for none. */
    public int pendingRightIndex = -1;

    /** Index selected in the right list on activation; -1 for none. */
    public int pendingSelectIndex = -1;

    /**
     * MonthController.getInstance(this) comes before every getExisting() call below, and those
     * calls wire the controller's tasks into the widgets and the sort menu.
     */
    public MonthWorkoutsScreen() {
        MonthController.getInstance(this);
        
        // Layers are added in the order shared background gradient, overview panel, workouts
        // panel, toolbar.
        addLayerItem(SportyPal.midlet.backgroundGradient);
        overviewPanel = new CompositeItem(0.0, 0.0, 1.0, 0.2, 0);
        addLayerItem(overviewPanel);
        
        // Background image spanning the overview panel behind the totals labels.
        overviewPanel.addChild(new LabelItem(0.0, 0.05, 1.0, 0.95, "/imagesAll/background/overall.png").setLayoutType(0));
        
        // The columns start at 0.26 and 0.59, which is 0.26 plus the 0.33 column size; rows move
        // down through labelY.
        wrkLabel = new TextLabel(labelY, 0.26, 0.22, 0.33, SettingsStore.translate("Wrk") + ": ",
                0);
        wrkLabel.setColor(0x00FFFFFF);
        wrkLabel.setColor(0x00FFFFFF).setHorizontalAlign(0);
        overviewPanel.addChild(wrkLabel);
        
        timeLabel = new TextLabel(labelY, 0.5900000000000001, 0.22, 0.33, SettingsStore.translate("Time") + ": ",
                0);
        timeLabel.setColor(0x00FFFFFF);
        timeLabel.setColor(0x00FFFFFF).setHorizontalAlign(0);
        overviewPanel.addChild(timeLabel);
        // Each advance equals the row size passed to that row's labels: 0.02 + 0.22 = 0.24 for the
        // first values, + 0.26 = 0.50 for the second headers, + 0.22 = 0.72 for the second values.
        labelY += 0.22;
        
        wrkValueLabel = new TextLabel(labelY, 0.26, 0.26, 0.33, "0", 0);
        wrkValueLabel.setColor(0x00FFFFFF).setHorizontalAlign(0);
        overviewPanel.addChild(wrkValueLabel);
        speedValueLabel = new TextLabel(labelY, 0.5900000000000001, 0.26, 0.33, "0 km/h", 0);
        speedValueLabel.setColor(0x00FFFFFF);
        speedValueLabel.setColor(0x00FFFFFF).setHorizontalAlign(0);
        overviewPanel.addChild(speedValueLabel);
        labelY += 0.26;
        
        distanceLabel = new TextLabel(labelY, 0.26, 0.22, 0.33, SettingsStore.translate("Distance") + ": ",
                0);
        distanceLabel.setColor(0x00FFFFFF);
        distanceLabel.setColor(0x00FFFFFF).setHorizontalAlign(0);
        overviewPanel.addChild(distanceLabel);
        
        caloriesLabel = new TextLabel(labelY, 0.5900000000000001, 0.22, 0.33,
                SettingsStore.translate("Calories") + ": ", 0);
        caloriesLabel.setColor(0x00FFFFFF);
        caloriesLabel.setColor(0x00FFFFFF).setHorizontalAlign(0);
        overviewPanel.addChild(caloriesLabel);
        labelY += 0.22;
        
        distanceValueLabel = new TextLabel(labelY, 0.26, 0.26, 0.33, "0 km", 0);
        distanceValueLabel.setColor(0x00FFFFFF);
        distanceValueLabel.setColor(0x00FFFFFF).setHorizontalAlign(0);
        overviewPanel.addChild(distanceValueLabel);
        caloriesValueLabel = new TextLabel(labelY, 0.5900000000000001, 0.26, 0.33, "0 kcal:", 0);
        caloriesValueLabel.setColor(0x00FFFFFF).setHorizontalAlign(0);
        caloriesValueLabel.setColor(0x00FFFFFF);
        overviewPanel.addChild(caloriesValueLabel);

        // The "Overall" heading uses the long TextLabel constructor rather than the position-first
        // form used for the labels above.
        final TextLabel overallLabel = new TextLabel(64, 1,
                0, 0x00FFFFFF, 0, 1, 0.35, 0.0, 0.3, 0.25,
                SettingsStore.translate("Overall"), 0);
        overviewPanel.addChild(overallLabel);
        // The workouts area starts right under the 0.2-high overview panel; with height 0.62 it
        // ends at 0.82, above the toolbar that starts at 0.88.
        workoutsPanel = new CompositeItem(0.0, 0.2, 1.0, 0.62, 2);
        workoutsPanel.setLayoutType(2);
        addLayerItem(workoutsPanel);
        // The tab strip takes the top 0.2 of the workouts area, and the list panels below it start
        // at 0.2 and take the remaining 0.8.
        tabPanel = new CompositeItem(0.0, 0.0, 1.0, 0.2, 1);
        tabPanel.setNavigationMode(1);
        workoutsPanel.addChild(tabPanel);
        tabUpLeftImage = new LabelItem("/imagesAll/background/monthTabUpLeft.png");
        tabPanel.addChild(tabUpLeftImage);
        tabUpRightImage = new LabelItem("/imagesAll/background/monthTabUpRight.png");
        tabUpRightImage.setVisible(false);
        tabPanel.addChild(tabUpRightImage);
        leftTabButton = new ProgressWidget(0.1, 0.0, 0.4, 0.55, 1);
        leftTabButton.setText(SettingsStore.translate("None"));
        leftTabButton.setInactiveTextColor(0x00AAAAAA);
        leftTabButton.setActiveTextColor(0x00FFFFFF);
        leftTabButton.setNavigationMode(0);
        // The button is given the same task through both setOnClick and setClickHandler.
        leftTabButton.setOnClick(MonthController.getExisting().monthSelectTask);
        leftTabButton.setClickHandler(MonthController.getExisting().monthSelectTask);
        tabPanel.addChild(leftTabButton);
        rightTabButton = new ProgressWidget(0.5, 0.0, 0.5, 0.55, 1);
        rightTabButton.setText(SettingsStore.translate("None"));
        rightTabButton.setInactiveTextColor(0x00AAAAAA);
        rightTabButton.setActiveTextColor(0x00FFFFFF);
        rightTabButton.setNavigationMode(0);
        rightTabButton.setOnClick(MonthController.getExisting().daySelectTask);
        rightTabButton.setClickHandler(MonthController.getExisting().daySelectTask);
        tabPanel.addChild(rightTabButton);
        leftListPanel = new CompositeItem(0.0, 0.2, 1.0, 0.8, 1);
        leftListPanel.addChild(new LabelItem("/imagesAll/background/monthTabDown.png"));
        leftListPanel.setNavigationMode(1);
        workoutsPanel.addChild(leftListPanel);
        // Firing an item in the left list runs nextTask; the right list below runs prevTask
        // instead.
        leftList = new PagedListCanvas(0.0, 0.0, 1.0, 1.0, 1, 4);
        leftList.setHighlightColor(0);
        leftList.setNavigationMode(0);
        leftList.setOnFireAction(MonthController.getExisting().nextTask);
        leftListPanel.addChild(leftList);
        rightListPanel = new CompositeItem(0.0, 0.2, 1.0, 0.8, 1);
        rightListPanel.addChild(new LabelItem("/imagesAll/background/monthTabDown.png"));
        rightListPanel.setNavigationMode(1);
        // Hidden at start, so only the left list shows; both panels are exposed through getters.
        rightListPanel.setVisible(false);
        workoutsPanel.addChild(rightListPanel);
        rightList = new PagedListCanvas(0.0, 0.0, 1.0, 1.0, 1, 4);
        rightList.setHighlightColor(0);
        rightList.setNavigationMode(0);
        rightList.setOnFireAction(MonthController.getExisting().prevTask);
        rightListPanel.addChild(rightList);
        scrollRightImage = new LabelItem(0.96, 0.55, 0.04, 0.06, "/imagesAll/pointers/scrollRight.png");
        workoutsPanel.addChild(scrollRightImage);
        scrollLeftImage = new LabelItem(0.0, 0.55, 0.04, 0.06, "/imagesAll/pointers/scrollLeft.png");
        workoutsPanel.addChild(scrollLeftImage);
        // The toolbar is the bottom 0.12 of the screen, from 0.88 to 1.0.
        toolbarPanel = new CompositeItem(0.0, 0.88, 1.0, 0.12, 0);
        final LabelItem toolbarBackground = (LabelItem) new LabelItem("/imagesAll/background/tollbarBackground.png").setLayoutType(0);
        toolbarPanel.addChild(toolbarBackground);
        toolbarPanel.setNavigationMode(1);
        addLayerItem(toolbarPanel);
        // On touch-usable screens the toolbar is hidden and the workouts area grows from 0.62 to
        // 0.78 high, ending at 0.98 instead of 0.82.
        if (isTouchUsable()) {
            toolbarPanel.setVisible(false);
            workoutsPanel.setFractionHeight(0.78);
        }
        // Back runs showWorkoutTask, the same task the -7 soft key runs while the sort menu is
        // closed.
        backButton = new ProgressWidget(0.83, 0.08, 0.15, 0.88, 0,
                "/imagesAll/buttons/back_button_in_month_workouts.png", "/imagesAll/buttons/focusCircle.png",
                false);
        backButton.setScale(1.0);
        backButton.required().setLayoutType(1);
        backButton.setScale(1.0);
        backButton.setNavigationMode(0);
        backButton.setOnClick(MonthController.getExisting().showWorkoutTask);
        backButton.setLocked(supportsPointerDrag());
        // The previous and next month buttons run reloadTask and registerTask, which keys -3 and
        // -4 also reach in dispatchKey.
        prevMonthButton = new ProgressWidget(0.34, -0.1, 0.16, 0.56, 0,
                "/imagesAll/buttons/monthLeft.png", "/imagesAll/buttons/focus.png");
        prevMonthButton.required().setLayoutType(0);
        prevMonthButton.setNavigationMode(0);
        prevMonthButton.setOnClick(MonthController.getExisting().reloadTask);
        prevMonthButton.setLocked(supportsPointerDrag());
        nextMonthButton = new ProgressWidget(0.51, -0.1, 0.16, 0.56, 0,
                "/imagesAll/buttons/monthRight.png", "/imagesAll/buttons/focus.png");
        nextMonthButton.required().setLayoutType(0);
        nextMonthButton.setNavigationMode(0);
        nextMonthButton.setOnClick(MonthController.getExisting().registerTask);
        nextMonthButton.setLocked(supportsPointerDrag());
        // The sort button runs showDayTask, the same task as the -6 soft key while the sort menu
        // is closed.
        sortButton = new ProgressWidget(0.05, 0.08, 0.15, 0.88, 0);
        sortButton.setTimeText("/imagesAll/buttons/sortButton.png", false);
        sortButton.required().setLayoutType(1);
        sortButton.setScale(1.0);
        sortButton.setNavigationMode(0);
        sortButton.setOnClick(MonthController.getExisting().showDayTask);
        sortButton.setLocked(supportsPointerDrag());
        // The menu is built with the value 5 and then receives five commands; because the
        // controller is its command listener, menu choices are handled there and not in this
        // screen.
        sortMenu = new CommandMenu(0.0, 0.4, 0.7, 0.6,
                5);
        sortMenu.setCommandListener(MonthController.getExisting());
        sortMenu.setHighlightColor(0x00CCCCCC);
        sortMenu.setSelectedIndex(0);
        sortMenu.setBorderColor(0x0033465D);
        sortMenu.setTextColor(0x00FFFFFF);
        sortMenu.setScrollOffset(0);
        sortMenu.setCommandListener(MonthController.getExisting());
        // Labels come from SettingsStore.translate; "Sort by" and the field name are translated
        // separately and joined with a space.
        syncCommand = new Command(SettingsStore.translate("Syncronize"), Command.ITEM, 1);
        sortMenu.addCommand(syncCommand, "/imagesAll/buttons/sync.png");
        sortDistanceCommand = new Command(SettingsStore.translate("Sort by") + " "
                + SettingsStore.translate("Distance"), Command.ITEM, 1);
        sortMenu.addCommand(sortDistanceCommand, "/imagesAll/galleryMenu/distance.png");
        sortCaloriesCommand = new Command(SettingsStore.translate("Sort by") + " "
                + SettingsStore.translate("Calories"), Command.ITEM, 1);
        sortMenu.addCommand(sortCaloriesCommand, "/imagesAll/buttons/calories.png");
        sortTimeCommand = new Command(SettingsStore.translate("Sort by") + " "
                + SettingsStore.translate("Time"), Command.ITEM, 1);
        sortMenu.addCommand(sortTimeCommand, "/imagesAll/buttons/clock.png");
        sortDateCommand = new Command(SettingsStore.translate("Sort by") + " "
                + SettingsStore.translate("date"), Command.ITEM, 1);
        sortMenu.addCommand(sortDateCommand, "/imagesAll/buttons/date.png");
        // Buttons join the toolbar after its background image, in the order sort, previous, next,
        // back.
        toolbarPanel.addChild(sortButton);
        toolbarPanel.addChild(prevMonthButton);
        toolbarPanel.addChild(nextMonthButton);
        toolbarPanel.addChild(backButton);
        // Keyboard focus starts on the left tab button.
        setFocus(leftTabButton);
        // A second touch check: if checkTouch() is true the toolbar is hidden and the height
        // becomes 0.8, ending at 1.0; when both checks pass, this later 0.8 replaces the 0.78 set
        // above.
        if (checkTouch()) {
            toolbarPanel.setVisible(false);
            workoutsPanel.setFractionHeight(0.8);
        }
    }
    /**
     * Refreshes the month through the controller first, so selectAndRefresh then acts on the
     * refreshed lists; pendingRightIndex selects in the left list and pendingSelectIndex in the
     * right list.
     */
    @Override
	public final void onActivate() {
		MonthController.getExisting().refreshMonthTask.run();
		// A negative index means no selection; the pending values are not cleared here, so they
		// are applied again on every activation until changed.
		if (pendingRightIndex >= 0) {
			leftList.selectAndRefresh(pendingRightIndex);
		}
		if (pendingSelectIndex >= 0) {
			rightList.selectAndRefresh(pendingSelectIndex);
		}
	}
    

    /**
     * Closes any overlay such as the sort menu, releases the shared MessageDialog, then has the
     * controller save its state.
     */
    public final void onDeactivate() {
        hideOverlay();
        MessageDialog.getInstance().release();
        MonthController.getExisting().saveState();
    }

    /**
     * Soft key releases (action 2) either close an open sort menu or run the same task as the
     * matching toolbar button: -6 like sort, -7 like back.
     */
    @Override
    public final void dispatchKey(final int keyCode, final int action) {
        // -6 and -7 are the soft keys; -3 and -4 switch the month
        if (action == 2 && keyCode == -6) {
            if (sortMenu.isVisible()) {
                hideOverlay();
                repaint();
            } else {
                MonthController.getExisting().showDayTask.run();
            }
        } else if (action == 2 && keyCode == -7) {
            if (sortMenu.isVisible()) {
                hideOverlay();
                repaint();
            } else {
                MonthController.getExisting().showWorkoutTask.run();
            }
        } else {
            // With no overlay shown, keys -3 and -4 with action 1 step the month only while
            // neither tab button reports hasItems(); otherwise, and whenever an overlay is shown,
            // the key goes to the default handling.
            if (getOverlay() == null) {
                if (keyCode == -3 && action == 1 && !leftTabButton.hasItems() && !rightTabButton.hasItems()) {
                    MonthController.getExisting().reloadTask.run();
                    // Returning here keeps the key from also reaching the default handling.
                    return;
                }
                if (keyCode == -4 && action == 1 && !leftTabButton.hasItems() && !rightTabButton.hasItems()) {
                    MonthController.getExisting().registerTask.run();
                    return;
                }
                super.dispatchKey(keyCode, action);
            } else {
                super.dispatchKey(keyCode, action);
            }
        }
    }

    /**
     * The month-step buttons are exposed so that their state can be changed outside this class.
     */
    public final ProgressWidget getPrevMonthButton() {
        return prevMonthButton;
    }

    public final ProgressWidget getNextMonthButton() {
        return nextMonthButton;
    }

    /**
     * Getters for the four value labels under the overview headers; these are the only references
     * to them outside the class.
     */
    public final TextLabel getWrkValueLabel() {
        return wrkValueLabel;
    }

    public final TextLabel getSpeedValueLabel() {
        return speedValueLabel;
    }

    public final TextLabel getDistanceValueLabel() {
        return distanceValueLabel;
    }

    public final TextLabel getCaloriesValueLabel() {
        return caloriesValueLabel;
    }

    public final MonthWorkoutList getListener() {
        return listener;
    }

    public final void setListener(final MonthWorkoutList listener) {
        this.listener = listener;
    }

    public final YearWorkouts getRefreshListener() {
        return refreshListener;
    }

    public final void setRefreshListener(final YearWorkouts refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * The tab buttons, tab images, list panels and lists come in left/right pairs, and each member
     * of a pair is exposed through its own getter.
     */
    public final ProgressWidget getLeftTabButton() {
        return leftTabButton;
    }

    public final ProgressWidget getRightTabButton() {
        return rightTabButton;
    }

    public final PagedListCanvas getLeftList() {
        return leftList;
    }

    public final PagedListCanvas getRightList() {
        return rightList;
    }

    public final boolean isSortEnabled() {
        return sortEnabled;
    }

    public final void setSortEnabled(final boolean sortEnabled) {
        this.sortEnabled = sortEnabled;
    }

    public final LabelItem getTabUpLeftImage() {
        return tabUpLeftImage;
    }

    public final LabelItem getTabUpRightImage() {
        return tabUpRightImage;
    }

    public final CompositeItem getLeftListPanel() {
        return leftListPanel;
    }

    public final CompositeItem getRightListPanel() {
        return rightListPanel;
    }

    public final Command getSyncCommand() {
        return syncCommand;
    }

    public final Command getSortDistanceCommand() {
        return sortDistanceCommand;
    }

    public final Command getSortCaloriesCommand() {
        return sortCaloriesCommand;
    }

    public final Command getSortTimeCommand() {
        return sortTimeCommand;
    }

    public final Command getSortDateCommand() {
        return sortDateCommand;
    }

    public final CommandMenu getSortMenu() {
        return sortMenu;
    }

    public final LabelItem getScrollRightImage() {
        return scrollRightImage;
    }

    public final LabelItem getScrollLeftImage() {
        return scrollLeftImage;
    }

}

/*
 * Builds the month workout screen from three stacked panels, each added through showBase. At the
 * top is a summary panel with label and value columns. In the middle is a tab panel with two
 * filter buttons over two lists, of which only the left one starts visible. At the bottom is a
 * toolbar with four image buttons. Every button and list action is read from
 * WorkoutListController, which is initialised with this screen first, and the command panel
 * reports to that controller too. onShow and dispatchKey route events to the controller's actions,
 * and the getters let outside code reach the tabs, lists, totals and commands.
 */
package unnamed;

import javax.microedition.lcdui.Command;

import com.syralio.componentsj2me.base.MainCanvas;
import view.base.SportyPal;

/**
 * Экран месячной сводки тренировок: панель итогов, вкладки со списками,
 * панель инструментов и меню команд сортировки.
 */
public final class WorkoutMonthScreen extends MainCanvas {
    // === UI-компоненты ===
    private ComponentGroup tabPanel;
    private ComponentGroup tabTopPanel;
    private ImageView tabUpLeftImage;
    private ImageView tabUpRightImage;
    private ValueBox leftFilterButton;
    private ValueBox rightFilterButton;
    private ComponentGroup lowerLeftTab;
    private ComponentGroup lowerRightTab;
    private ScrollableListView leftArrow;
    private ScrollableListView rightArrow;
    private boolean autoRefresh;
    private ComponentGroup mainPanel;
    private TextLabel workLabel;
    private TextLabel timeLabel;
    private TextLabel distanceLabel;
    private TextLabel caloriesLabel;
    private TextLabel distanceValue;
    private TextLabel speedValue;
    private TextLabel timeValue;
    private TextLabel caloriesValue;
    /**
     * A running x offset for the summary columns. It starts at 0.02 and grows by 0.22, 0.26 and
     * 0.22, so the four columns start at 0.02, 0.24, 0.50 and 0.72, and the last 0.26-wide column
     * ends at 0.98.
     */
    private double columnX;
    private ComponentGroup toolbarPanel;
    private ValueBox backButton;
    private ValueBox sortButton;
    private ValueBox prevMonthButton;
    private ValueBox nextMonthButton;
    private CommandPanel commandMenu;
    private Command syncCommand;
    private Command sortByDistanceCommand;
    private Command sortByCaloriesCommand;
    private Command sortByTimeCommand;
    private Command sortByDateCommand;
    private Command closeCommand;
    private MonthWorkoutList month;
    private YearWorkouts dataSource;
    public int pendingIndex;
    /**
     * A value of -1 means nothing is pending. onShow focuses a list item only when the value is 0
     * or more.
     */
    public int pendingLeftScroll;
    public int pendingRightScroll;

    public WorkoutMonthScreen() {
        this.autoRefresh = true;
        this.columnX = 0.02D;
        this.pendingIndex = -1;
        this.pendingLeftScroll = -1;
        this.pendingRightScroll = -1;
        // Called before the WorkoutListController.getInstance() calls below, which read the
        // button, list and menu actions from the controller.
        WorkoutListController.init(this);
        showBase(SportyPal.midlet.backgroundGradient);

        // The summary panel covers 0 to 0.2 of the height, the tab panel covers 0.2 to 0.82, and
        // the toolbar covers 0.88 to 1.0.
        this.mainPanel = new ComponentGroup(0D, 0D, 1D, 0.2D, 0);
        showBase(this.mainPanel);

        this.mainPanel.addChild(new ImageView(0D, 0.05D, 1D, 0.95D,
                "/imagesAll/background/overall.png").setAlignment(0));

        // The label rows sit at y 0.26 and 0.59 of the summary panel. Each row is 0.33 tall, so
        // 0.26 + 0.33 puts the second row where the first ends.
        this.workLabel = new TextLabel(this.columnX, 0.26D, 0.22D, 0.33D,
                new StringBuffer().append(SettingsStore.translate("Wrk")).append(
                ": ").toString(), 0);
        this.workLabel.setColor(0xffffff);
        this.workLabel.setColor(0xffffff).setTextAlign(0);
        this.mainPanel.addChild(this.workLabel);
        this.timeLabel = new TextLabel(this.columnX, 0.5900000000000001D, 0.22D, 0.33D,
                new StringBuffer().append(SettingsStore.translate("Time")).append(
                ": ").toString(), 0);
        this.timeLabel.setColor(0xffffff);
        this.timeLabel.setColor(0xffffff).setTextAlign(0);
        this.mainPanel.addChild(this.timeLabel);
        this.columnX += 0.22D;
        // The top value of the second column sits beside the Wrk label and starts as "0".
        // speedValue below it sits beside the Time label.
        this.distanceValue = new TextLabel(this.columnX, 0.26D, 0.26D, 0.33D, "0",
                0);
        this.distanceValue.setColor(0xffffff).setTextAlign(0);
        this.mainPanel.addChild(this.distanceValue);
        this.speedValue = new TextLabel(this.columnX, 0.5900000000000001D, 0.26D, 0.33D,
                "0 km/h", 0);
        this.speedValue.setColor(0xffffff);
        this.speedValue.setColor(0xffffff).setTextAlign(0);
        this.mainPanel.addChild(this.speedValue);
        this.columnX += 0.26D;
        this.distanceLabel = new TextLabel(this.columnX, 0.26D, 0.22D, 0.33D,
                new StringBuffer().append(SettingsStore.translate("Distance")).append(
                ": ").toString(), 0);
        this.distanceLabel.setColor(0xffffff);
        this.distanceLabel.setColor(0xffffff).setTextAlign(0);
        this.mainPanel.addChild(this.distanceLabel);
        this.caloriesLabel = new TextLabel(this.columnX, 0.5900000000000001D, 0.22D, 0.33D,
                new StringBuffer().append(SettingsStore.translate("Calories")).
                append(": ").toString(), 0);
        this.caloriesLabel.setColor(0xffffff);
        this.caloriesLabel.setColor(0xffffff).setTextAlign(0);
        this.mainPanel.addChild(this.caloriesLabel);
        this.columnX += 0.22D;
        // timeValue sits beside the Distance label and starts as "0 km". caloriesValue below it
        // sits beside the Calories label.
        this.timeValue = new TextLabel(this.columnX, 0.26D, 0.26D, 0.33D, "0 km",
                0);
        this.timeValue.setColor(0xffffff);
        this.timeValue.setColor(0xffffff).setTextAlign(0);
        this.mainPanel.addChild(this.timeValue);
        this.caloriesValue = new TextLabel(this.columnX, 0.5900000000000001D, 0.26D, 0.33D, "0 kcal:",
                0);
        this.caloriesValue.setColor(0xffffff).setTextAlign(0);
        this.caloriesValue.setColor(0xffffff);
        this.mainPanel.addChild(this.caloriesValue);
        TextLabel overallLabel = new TextLabel(64, 1, 0, 0xffffff, 0, 1,
                0.39D, 0D, 0.2D, 0.25D,
                SettingsStore.translate("Overall"), 0);
        this.mainPanel.addChild(overallLabel);

        this.tabPanel = new ComponentGroup(0D, 0.2D, 1D, 0.62D, 2);
        this.tabPanel.setAlignment(2);
        showBase(this.tabPanel);
        // The top 0.2 of the tab panel holds the tab images and filter buttons. The lower tabs
        // fill the remaining 0.2 to 1.0.
        this.tabTopPanel = new ComponentGroup(0D, 0D, 1D, 0.2D, 1);
        this.tabTopPanel.setMode(1);
        this.tabPanel.addChild(this.tabTopPanel);
        this.tabUpLeftImage = new ImageView("/imagesAll/background/monthTabUpLeft.png");
        this.tabTopPanel.addChild(this.tabUpLeftImage);
        this.tabUpRightImage = new ImageView(
                "/imagesAll/background/monthTabUpRight.png");
        // Only the left tab image starts visible. The right image and, further down, the lower
        // right tab start hidden, and both are exposed through getters so they can be switched.
        this.tabUpRightImage.setVisible(false);
        this.tabTopPanel.addChild(this.tabUpRightImage);
        // The two filter buttons sit side by side. The left one spans x 0.1 to 0.5 and runs
        // monthSelectAction, and the right one spans 0.5 to 1.0 and runs allMonthsAction.
        this.leftFilterButton = new ValueBox(0.1D, 0D, 0.4D, 0.55D, 1);
        this.leftFilterButton.loadClass(SettingsStore.translate("None"));
        this.leftFilterButton.setLabelColor(0xaaaaaa);
        this.leftFilterButton.setFocusedLabelColor(0xffffff);
        this.leftFilterButton.setMode(0);
        this.leftFilterButton.setAction(
                WorkoutListController.getInstance().monthSelectAction);
        this.tabTopPanel.addChild(this.leftFilterButton);
        this.rightFilterButton = new ValueBox(0.5D, 0D, 0.5D, 0.55D, 1);
        this.rightFilterButton.loadClass("");
        this.rightFilterButton.setLabelColor(0xaaaaaa);
        this.rightFilterButton.setFocusedLabelColor(0xffffff);
        this.rightFilterButton.setMode(0);
        this.rightFilterButton.setAction(
                WorkoutListController.getInstance().allMonthsAction);
        this.tabTopPanel.addChild(this.rightFilterButton);
        this.lowerLeftTab = new ComponentGroup(0D, 0.2D, 1D, 0.8D, 1);
        this.lowerLeftTab.addChild(
                new ImageView("/imagesAll/background/monthTabDown.png"));
        this.lowerLeftTab.setMode(1);
        this.tabPanel.addChild(this.lowerLeftTab);
        this.leftArrow = new ScrollableListView(0D, 0D, 1D, 1D, 1, 4);
        this.leftArrow.setTextColor(0);
        this.leftArrow.setMode(0);
        // Firing an item in the left list runs showDailyView. The right list further down runs
        // showWeekView instead.
        this.leftArrow.setFireAction(
                WorkoutListController.getInstance().showDailyView);
        this.lowerLeftTab.addChild(this.leftArrow);
        this.lowerRightTab = new ComponentGroup(0D, 0.2D, 1D, 0.8D, 1);
        this.lowerRightTab.addChild(
                new ImageView("/imagesAll/background/monthTabDown.png"));
        this.lowerRightTab.setMode(1);
        this.lowerRightTab.setVisible(false);
        this.tabPanel.addChild(this.lowerRightTab);
        this.rightArrow = new ScrollableListView(0D, 0D, 1D, 1D, 1, 4);
        this.rightArrow.setTextColor(0);
        this.rightArrow.setMode(0);
        this.rightArrow.setFireAction(
                WorkoutListController.getInstance().showWeekView);
        this.lowerRightTab.addChild(this.rightArrow);

        this.toolbarPanel = new ComponentGroup(0D, 0.88D, 1D, 0.12D, 0);
        ImageView toolbarImage = (ImageView) new ImageView(
                "/imagesAll/background/tollbarBackground.png").setAlignment(0);
        this.toolbarPanel.addChild(toolbarImage);
        this.toolbarPanel.setMode(1);
        showBase(this.toolbarPanel);
        // The back button sits at the right end of the toolbar and runs showSplitsView, the same
        // action as soft key -7 in dispatchKey.
        this.backButton = new ValueBox(0.83D, 0.08D, 0.15D, 0.88D, 0,
                "/imagesAll/buttons/back_button_in_month_workouts.png",
                "/imagesAll/buttons/focusCircle.png", false);
        this.backButton.setImageScale(1D);
        this.backButton.getImage().setAlignment(1);
        this.backButton.setImageScale(1D);
        this.backButton.setMode(0);
        this.backButton.setAction(
                WorkoutListController.getInstance().showSplitsView);
        // Each toolbar button is focusable only when hasPointer() is false.
        this.backButton.setFocusable(!hasPointer());
        // The month buttons start at y -0.1 with a height of 0.56, so they begin above the
        // toolbar's origin. Previous runs showMonthView and next runs showYearView, the same
        // actions as keys -3 and -4 in dispatchKey.
        this.prevMonthButton = new ValueBox(0.34D, -0.1D, 0.16D, 0.56D, 0,
                "/imagesAll/buttons/monthLeft.png", "/imagesAll/buttons/focus.png");
        this.prevMonthButton.getImage().setAlignment(0);
        this.prevMonthButton.setMode(0);
        this.prevMonthButton.setAction(
                WorkoutListController.getInstance().showMonthView);
        this.prevMonthButton.setFocusable(!hasPointer());
        this.nextMonthButton = new ValueBox(0.51D, -0.1D, 0.16D, 0.56D, 0,
                "/imagesAll/buttons/monthRight.png", "/imagesAll/buttons/focus.png");
        this.nextMonthButton.getImage().setAlignment(0);
        this.nextMonthButton.setMode(0);
        this.nextMonthButton.setAction(
                WorkoutListController.getInstance().showYearView);
        this.nextMonthButton.setFocusable(!hasPointer());
        // The sort button at the left end runs showLapsView, the same action as soft key -6.
        this.sortButton = new ValueBox(0.05D, 0.08D, 0.15D, 0.88D, 0);
        this.sortButton.setImage("/imagesAll/buttons/sortButton.png", false);
        this.sortButton.getImage().setAlignment(1);
        this.sortButton.setImageScale(1D);
        this.sortButton.setMode(0);
        this.sortButton.setAction(
                WorkoutListController.getInstance().showLapsView);
        this.sortButton.setFocusable(!hasPointer());
        // The command panel sends each chosen command to the controller through commandAction. The
        // command getters below let the listener tell them apart.
        this.commandMenu = new CommandPanel(0D, 0.3D, 0.5D, 0.93D, 8);
        this.commandMenu.setBackgroundColor(0xcccccc);
        this.commandMenu.setTextColor(0);
        this.commandMenu.setSelectionColor(0x33465d);
        this.commandMenu.setSelectedTextColor(0xffffff);
        this.commandMenu.setBorderColor(0);
        this.commandMenu.setCommandListener(WorkoutListController.getInstance());
        this.syncCommand = new Command(SettingsStore.translate("Syncronize"),
                Command.SCREEN, 1);
        this.commandMenu.addLabeledCommand(this.syncCommand,
                "/imagesAll/buttons/sync.png");
        // Each sort label joins the translated "Sort by", a space and a translated field name.
        this.sortByDistanceCommand = new Command(
                new StringBuffer().append(SettingsStore.translate("Sort by")).append(
                " ").append(SettingsStore.translate("Distance")).toString(),
                Command.SCREEN, 1);
        this.commandMenu.addLabeledCommand(this.sortByDistanceCommand,
                "/imagesAll/galleryMenu/distance.png");
        this.sortByCaloriesCommand = new Command(
                new StringBuffer().append(SettingsStore.translate("Sort by")).append(
                " ").append(SettingsStore.translate("Calories")).toString(),
                Command.SCREEN, 1);
        this.commandMenu.addLabeledCommand(this.sortByCaloriesCommand,
                "/imagesAll/buttons/calories.png");
        this.sortByTimeCommand = new Command(
                new StringBuffer().append(SettingsStore.translate("Sort by")).append(
                " ").append(SettingsStore.translate("Time")).toString(),
                Command.SCREEN, 1);
        this.commandMenu.addLabeledCommand(this.sortByTimeCommand,
                "/imagesAll/buttons/clock.png");
        this.sortByDateCommand = new Command(
                new StringBuffer().append(SettingsStore.translate("Sort by")).append(
                " ").append(SettingsStore.translate("date")).toString(),
                Command.SCREEN, 1);
        this.commandMenu.addLabeledCommand(this.sortByDateCommand,
                "/imagesAll/buttons/date.png");
        this.closeCommand = new Command(SettingsStore.translate("Close"),
                Command.SCREEN, 1);
        this.commandMenu.addLabeledCommand(this.closeCommand,
                "/imagesAll/buttons/back_button_in_month_workouts.png");
        this.commandMenu.setContent(this.commandMenu.getContent());

        this.toolbarPanel.addChild(this.sortButton);
        this.toolbarPanel.addChild(this.prevMonthButton);
        this.toolbarPanel.addChild(this.nextMonthButton);
        this.toolbarPanel.addChild(this.backButton);

        setScreen(this.leftFilterButton);
    }

    /**
     * Runs the controller's openWorkoutDetails action first, then focuses each list at its pending
     * index. The pending values are not reset here, so every later show focuses the same items
     * again until the values change.
     */
    public final void onShow() {
        WorkoutListController.getInstance().openWorkoutDetails.run();
        if (this.pendingLeftScroll >= 0) {
            ScrollableListView scroller = this.leftArrow;
            scroller.focusIndex(this.pendingLeftScroll);
        }
        if (this.pendingRightScroll >= 0) {
            ScrollableListView scroller2 = this.rightArrow;
            scroller2.focusIndex(this.pendingRightScroll);
        }
    }

    public final void onResize() {
        // Any open command menu and the message dialog are dismissed before the controller saves
        // its settings.
        closeOverlay();
        MessageDialog.getInstance().release();
        WorkoutListController.getInstance().saveSettings();
    }

    public final void dispatchKey(int keyCode, int eventType) {
        // -6 и -7: софт-клавиши; при открытом меню команд они его закрывают
        if (eventType == 2 && keyCode == -6) {
            // The first press of a soft key only dismisses an open menu. Otherwise -6 runs the
            // sort button's action and -7 runs the back button's action.
            if (this.commandMenu.isOpen()) {
                closeOverlay();
                repaint();
                return;
            }
            WorkoutListController.getInstance().showLapsView.run();
            return;
        }
        if (eventType == 2 && keyCode == -7) {
            if (this.commandMenu.isOpen()) {
                closeOverlay();
                repaint();
                return;
            }
            WorkoutListController.getInstance().showSplitsView.run();
            return;
        }
        // While an overlay is shown, all other keys go to the base class and the month keys below
        // are skipped.
        if (getOverlay() != null) {
            super.dispatchKey(keyCode, eventType);
            return;
        }
        // Keys -3 and -4 with event type 1 switch months only when neither filter button is
        // active. While a filter button is active, these keys fall through to the base class
        // instead.
        if (keyCode == -3 && eventType == 1
                && !this.leftFilterButton.isActive() && !this.rightFilterButton.isActive()) {
            WorkoutListController.getInstance().showMonthView.run();
            return;
        }
        if (keyCode == -4 && eventType == 1
                && !this.leftFilterButton.isActive() && !this.rightFilterButton.isActive()) {
            WorkoutListController.getInstance().showYearView.run();
            return;
        }
        super.dispatchKey(keyCode, eventType);
    }

    public final TextLabel getDistanceValue() {
        return this.distanceValue;
    }

    public final TextLabel getSpeedValue() {
        return this.speedValue;
    }

    public final TextLabel getTimeValue() {
        return this.timeValue;
    }

    public final TextLabel getCaloriesValue() {
        return this.caloriesValue;
    }

    public final MonthWorkoutList getMonth() {
        return this.month;
    }

    public final void setMonth(MonthWorkoutList month) {
        this.month = month;
    }

    public final YearWorkouts getDataSource() {
        return this.dataSource;
    }

    public final void setDataSource(YearWorkouts dataSource) {
        this.dataSource = dataSource;
    }

    public final ValueBox getLeftFilterButton() {
        return this.leftFilterButton;
    }

    public final ValueBox getRightFilterButton() {
        return this.rightFilterButton;
    }

    public final ScrollableListView getLeftArrow() {
        return this.leftArrow;
    }

    public final ScrollableListView getRightArrow() {
        return this.rightArrow;
    }

    public final boolean getAutoRefresh() {
        return this.autoRefresh;
    }

    public final void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public final ImageView getTabUpLeftImage() {
        return this.tabUpLeftImage;
    }

    public final ImageView getTabUpRightImage() {
        return this.tabUpRightImage;
    }

    public final ComponentGroup getLowerLeftTab() {
        return this.lowerLeftTab;
    }

    public final ComponentGroup getLowerRightTab() {
        return this.lowerRightTab;
    }

    public final Command getSyncCommand() {
        return this.syncCommand;
    }

    public final Command getSortByDistanceCommand() {
        return this.sortByDistanceCommand;
    }

    public final Command getSortByCaloriesCommand() {
        return this.sortByCaloriesCommand;
    }

    public final Command getSortByTimeCommand() {
        return this.sortByTimeCommand;
    }

    public final Command getSortByDateCommand() {
        return this.sortByDateCommand;
    }

    public final Command getCloseCommand() {
        return this.closeCommand;
    }

    public final CommandPanel getCommandMenu() {
        return this.commandMenu;
    }
}

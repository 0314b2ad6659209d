/*
 * Builds the app's main home screen and hands its actions to the WorkoutScreenController2
 * singleton. The constructor lays out several parts: a carousel of sport buttons, a row of three
 * action buttons, a tabbed info box with Month and Year tabs plus an optional Plan tab, a bottom
 * panel with sort and back buttons and a command menu, and a hidden test panel. On touch screens
 * the button row and content panel are hidden and a six-cell grid takes their place. onActivate
 * reloads controller settings and may add the Plan tab late, and onDeactivate records the list
 * selection and saves settings. dispatchKey intercepts two key codes before the base class sees
 * them, and static accessors give helper classes in this package the private parts.
 */
package view;

import javax.microedition.lcdui.Command;

import com.syralio.componentsj2me.base.ScreenCanvas;

import unnamed.ActivityStatsScreen;
import unnamed.Carousel;
import unnamed.CommandMenu;
import unnamed.CompositeItem;
import unnamed.GalleryMenu;
import unnamed.GridSelector;
import unnamed.PagedListCanvas;
import unnamed.ProgressWidget;
import unnamed.RideScreen;
import unnamed.RoundedRectangle;
import unnamed.SelectablePanel;
import unnamed.Sport;
import unnamed.TabbedPanel;
import unnamed.TextImageButton;
import unnamed.TextLabel;
import unnamed.ToggleIconButton;
import unnamed.WorkoutScreenController2;

public final class MainScreen extends ScreenCanvas
{
    private CompositeItem goalPanel;
    private CompositeItem contentPanel;
    private TabbedPanel infoBox;
    /**
     * Plan tab inside infoBox. It stays null until the user is logged in and licence module 3 is
     * active, either at construction or on a later activation.
     */
    private RideScreen planTab;
    public SelectablePanel planView;
    /**
     * Plan content shown in planView. On touch screens getPlanTab returns this instead of planTab.
     */
    private RideScreen planTabLarge;
    private TextLabel planLabel;
    public SelectablePanel monthView;
    /**
     * Gallery shown in monthView. On touch screens getYearTab returns it in place of yearTab, so
     * the selection saved in onDeactivate then comes from its list.
     */
    private GalleryMenu monthTabLarge;
    private TextLabel monthLabel;
    private ActivityStatsScreen monthTab;
    private Carousel toolbar;
    private Command settingsCommand;
    private Command profileCommand;
    private Command wheaterCommand;
    
    public final Command getHelpCommand() {
        return this.helpCommand;
    }
    
    private Command helpCommand;
    private CommandMenu menuBar;
    private GalleryMenu yearTab;
    private ProgressWidget sortButton;
    private ProgressWidget backButton;
    private CompositeItem bottomPanel;
    private Sport selectedWorkout;
    /**
     * Selected row of the getYearTab list, captured in onDeactivate. It is -1 until the screen has
     * been deactivated once.
     */
    public int selectedIndex = -1;
    private CompositeItem testPanel;
    private TextLabel testLabel;
    /**
     * Read and written only through the static getRefreshTimer and setRefreshTimer accessors, and
     * null until set there.
     */
    private java.util.Timer refreshTimer = null;
    /**
     * Keeps the Plan tab from being added twice, since both the constructor and onActivate add it
     * once login and licence module 3 are in place.
     */
    private boolean planTabAdded = false;
    private GridSelector planMenu;
    
    public final Command getWeatherCommand() {
        return this.wheaterCommand;
    }
    
    public MainScreen() {
        // Registers this screen with the controller before anything else. Every
        // getExistingInstance call below reads tasks or the command listener from that instance,
        // so this line must stay ahead of them.
        WorkoutScreenController2.getInstance(this);
        this.addLayerItem(SportyPal.midlet.backgroundGradient);
        this.planView = new SelectablePanel();
        this.planView.setFractionX(0.03);
        this.planView.setFractionY(-1.0);
        this.planView.setFractionWidth(0.94);
        this.planView.setFractionHeight(0.75);
        this.planView.addChild(new unnamed.LabelItem("/imagesAll/background/monthTabDown.png"));
        this.planLabel = new TextLabel(0.0, 0.01, 1.0, 0.07, unnamed.SettingsStore.translate("Plan"), 1);
        this.planLabel.setColor(16777215);
        this.planView.addChild(this.planLabel);
        this.planTabLarge = new RideScreen(1);
        this.planTabLarge.setFractionX(0.02);
        this.planTabLarge.setFractionY(0.07);
        this.planTabLarge.setFractionWidth(0.96);
        this.planTabLarge.setFractionHeight(0.9);
        this.planView.addChild(this.planTabLarge);
        this.monthView = new SelectablePanel();
        this.monthView.setFractionX(0.03);
        this.monthView.setFractionY(-1.0);
        this.monthView.setFractionWidth(0.94);
        this.monthView.setFractionHeight(0.75);
        this.monthView.addChild(new unnamed.LabelItem("/imagesAll/background/monthTabDown.png"));
        this.monthLabel = new TextLabel(0.0, 0.01, 1.0, 0.07, unnamed.SettingsStore.translate("Month"), 1);
        this.monthLabel.setColor(16777215);
        this.monthView.addChild(this.monthLabel);
        this.monthTabLarge = new GalleryMenu(1);
        this.monthTabLarge.setFractionX(0.02);
        this.monthTabLarge.setFractionY(0.07);
        this.monthTabLarge.setFractionWidth(0.96);
        this.monthTabLarge.setFractionHeight(0.9);
        this.monthView.addChild(this.monthTabLarge);
        // Ties the panel's selection to the gallery's own menu list.
        this.monthView.setItem(this.monthTabLarge.getMenuList());
        // The only difference between the two carousels is the last argument: 1 when touch is
        // usable, 0 otherwise.
        if(this.isTouchUsable()) {
            this.toolbar = new Carousel(0.0, 0.0, 1.0, 0.5, 1);
        }
        else {
            this.toolbar = new Carousel(0.0, 0.0, 1.0, 0.5, 0);
        }
        this.toolbar.setup("/imagesAll/galleryMenu/MainToolbar.png", "", new unnamed.LabelItem(0.397, -0.06, 0.20600000000000002, 1.03, "/imagesAll/galleryMenu/focusIconButton.png"), "/imagesAll/background/sportyPalPro.png");
        final unnamed.LabelItem upButton = new unnamed.LabelItem(0.01, 0.01, 0.05, 0.7, "/imagesAll/pointers/scrollLeft.png", 0);
        upButton.setScale(1.0).setAnchor(1);
        this.toolbar.setUpButton(upButton);
        final unnamed.LabelItem downButton = new unnamed.LabelItem(0.945, 0.01, 0.05, 0.7, "/imagesAll/pointers/scrollRight.png", 0);
        downButton.setScale(1.0).setAnchor(1);
        this.toolbar.setDownButton(downButton);
        this.toolbar.setScale(0.25).setAnchor(10);
        this.toolbar.setNavigationMode(1);
        // Walks the parallel SPORT_NAMES and SPORT_CODES tables. A sport is added when
        // isValidSport rejects its code, or when the user is logged in and licence module 3 is
        // active, so sports that pass isValidSport appear only with login and that module. Each
        // button loads the image named "b" plus the code and carries the code as its value.
        for(int m = 0; m < Sport.SPORT_NAMES.length; ++m) {
            if(!Sport.isValidSport(Sport.SPORT_CODES[m][0]) || (unnamed.SettingsStore.getInstance().isLogged() && unnamed.ModuleLicence.getInstance().isModuleActive(3))) {
                final String cl = unnamed.SettingsStore.translate(Sport.SPORT_NAMES[m]);
                this.toolbar.addItem(new TextImageButton(0.0, 0.0, 0.11000000000000001, 0.55).setImages("/imagesAll/galleryMenu/standartIconButton.png", "/imagesAll/galleryMenu/b" + Sport.SPORT_CODES[m][0] + ".png").setValue(Sport.SPORT_CODES[m][0]).setText(cl));
            }
        }
        // Scroll start, release and scroll end each get their own helper task bound to this
        // screen.
        this.toolbar.setOnScrollStart(new ResetTimerTask(this));
        this.toolbar.setOnRelease(new RefreshTask(this));
        this.toolbar.setOnScrollEnd(new GalleryRefreshTask(this));
        this.addLayerItem(this.toolbar);
        (this.goalPanel = new CompositeItem(0.0, 0.2, 1.0, 0.1, 0)).setNavigationMode(1);
        // The three buttons in this row run the controller's statsTask, goalTask and profileTask.
        // The first three cells of the touch grid below reuse the same three tasks.
        final ProgressWidget trackBtn = new ProgressWidget(0.028, 0.05, 0.28, 0.9, 0, "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png").setText(unnamed.SettingsStore.translate("Tracks"));
        trackBtn.setLabelBounds(0.2, 0.2, 0.2, 0.2);
        trackBtn.setInactiveTextColor(16777215);
        trackBtn.setActiveTextColor(16777215);
        trackBtn.setNavigationMode(0);
        trackBtn.highlight(16777215);
        trackBtn.setOnClick(WorkoutScreenController2.getExistingInstance().statsTask);
        this.goalPanel.addChild(trackBtn);
        final ProgressWidget goButton = new ProgressWidget(0.33, 0.0, 0.35, 1.0, 0, "/imagesAll/buttons/startButton.png", "/imagesAll/buttons/focus.png").setText(unnamed.SettingsStore.translate("Start")).setLabelBounds(0.2, 0.2, 0.2, 0.2);
        goButton.setInactiveTextColor(16777215);
        goButton.setActiveTextColor(16777215);
        goButton.setNavigationMode(0);
        goButton.highlight(16777215);
        goButton.setOnClick(WorkoutScreenController2.getExistingInstance().goalTask);
        this.goalPanel.addChild(goButton);
        final ProgressWidget weatherBtn = new ProgressWidget(0.7, 0.05, 0.28, 0.9, 0, "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png").setText(unnamed.SettingsStore.translate("Goal")).setLabelBounds(0.2, 0.2, 0.2, 0.2);
        weatherBtn.setInactiveTextColor(16777215);
        weatherBtn.setActiveTextColor(16777215);
        weatherBtn.setNavigationMode(0);
        weatherBtn.highlight(16777215);
        weatherBtn.setOnClick(WorkoutScreenController2.getExistingInstance().profileTask);
        this.goalPanel.addChild(weatherBtn);
        this.addLayerItem(this.goalPanel);
        (this.contentPanel = new CompositeItem(0.065, 0.32, 0.9, 0.68, 2)).setScale(1.0);
        this.contentPanel.setNavigationMode(1);
        this.addLayerItem(this.contentPanel);
        this.infoBox = new TabbedPanel(0.0, 0.0, 1.0, 0.9, 1).setBackgroundImage("/imagesAll/background/infoBackground.png");
        this.infoBox.setNavigationMode(0);
        final PagedListCanvas tabBar = this.infoBox.getTabBar();
        // Hides the normal frame of every toggle button the tab bar holds at this point.
        for(int i = 0; i < tabBar.getItemCount(); ++i) {
            ((ToggleIconButton)tabBar.getItemAt(i)).getNormalFrame().setVisible(false);
        }
        this.contentPanel.addChild(this.infoBox);
        // Same condition as in onActivate. Setting planTabAdded here stops onActivate from adding
        // a second Plan tab.
        if(unnamed.SettingsStore.getInstance().isLogged() && unnamed.ModuleLicence.getInstance().isModuleActive(3)) {
            this.planTab = new RideScreen(1);
            this.infoBox.addTab(this.planTab, unnamed.SettingsStore.translate("Plan"));
            // findTab may return null, so the report action is attached only when a button was
            // found.
            final ToggleIconButton toggle = this.infoBox.findTab(this.planTab);
            if(toggle != null) {
                toggle.setAction(WorkoutScreenController2.getExistingInstance().reportTask);
            }
            this.planTabAdded = true;
        }
        this.monthTab = new ActivityStatsScreen(1);
        this.infoBox.addTab(this.monthTab, unnamed.SettingsStore.translate("Month"));
        this.yearTab = new GalleryMenu(1);
        this.infoBox.addTab(this.yearTab, unnamed.SettingsStore.translate("Year"));
        (this.bottomPanel = new CompositeItem(0.0, 0.8, 1.0, 0.25, 1)).setNavigationMode(0);
        this.contentPanel.addChild(this.bottomPanel);
        (this.sortButton = new ProgressWidget(0.1, 0.01, 0.18, 0.99, 1)).setNavigationMode(0);
        this.sortButton.setScale(1.0);
        this.sortButton.setTimeText("/imagesAll/buttons/sortButton.png", true);
        // The sort button runs logoutTask and the back button runs backTask, the same tasks
        // dispatchKey runs for key codes -6 and -7.
        this.sortButton.setOnClick(WorkoutScreenController2.getExistingInstance().logoutTask);
        this.sortButton.setLocked(false);
        this.bottomPanel.addChild(this.sortButton);
        (this.menuBar = new CommandMenu(0.0, 0.45, 0.7, 0.55, 4)).setCommandListener(WorkoutScreenController2.getExistingInstance());
        // Command menu whose visibility decides how dispatchKey treats key code -6.
        this.menuBar.setHighlightColor(13421772);
        this.menuBar.setSelectedIndex2(0);
        this.menuBar.setBorderColor(3360349);
        this.menuBar.setTextColor(16777215);
        this.menuBar.setScrollOffset(0);
        // The four commands are kept in fields so that getters can hand out the same Command
        // instances that were added to the menu.
        this.settingsCommand = new Command(unnamed.SettingsStore.translate("Settings"), 8, 1);
        this.menuBar.addCommand(this.settingsCommand, "/imagesAll/buttons/settingButton.png");
        this.profileCommand = new Command(unnamed.SettingsStore.translate("Profile"), 8, 1);
        this.menuBar.addCommand(this.profileCommand, "/imagesAll/buttons/ProfileButton.png");
        this.wheaterCommand = new Command(unnamed.SettingsStore.translate("Weather"), 8, 1);
        this.menuBar.addCommand(this.wheaterCommand, "/imagesAll/buttons/weather.png");
        this.helpCommand = new Command(unnamed.SettingsStore.translate("Online help"), 8, 1);
        this.menuBar.addCommand(this.helpCommand, "/imagesAll/buttons/helpIcon.png");
        this.menuBar.setCommandListener(WorkoutScreenController2.getExistingInstance());
        (this.backButton = new ProgressWidget(0.72, 0.01, 0.18, 0.99, 1, "/imagesAll/buttons/back_button_in_month_workouts.png", "/imagesAll/buttons/focusCircle.png", false)).setNavigationMode(0).setScale(1.0);
        this.backButton.setLayoutType(1);
        this.backButton.highlight(16777215);
        this.backButton.setLocked(false);
        this.backButton.setOnClick(WorkoutScreenController2.getExistingInstance().backTask);
        this.bottomPanel.addChild(this.backButton);
        // Small panel with a rounded background and a label. It starts invisible and is reached
        // through getTestPanel and getTestLabel.
        this.testPanel = new CompositeItem(0.19, 0.45, 0.4, 0.1, 1);
        this.addLayerItem(this.testPanel);
        this.testPanel.setVisible(false);
        final RoundedRectangle testBackground = new RoundedRectangle(0.0, 0.0, 1.0, 1.0);
        testBackground.setCornerRatio(0.2);
        testBackground.setFillColor(2321294);
        testBackground.setStrokeColor(16777215);
        this.testPanel.addChild(testBackground);
        (this.testLabel = new TextLabel(0.05, 0.01, 0.98, 0.98, "Test", 1)).setFontStyle(1);
        this.testLabel.setColor(16777215);
        this.testLabel.setHorizontalAlign(0);
        this.testPanel.addChild(this.testLabel);
        // Touch layout: hides the button row and content panel and replaces them with a 3 by 2
        // grid. Its six cells repeat the Tracks, Start and Goal actions and add Plan, Workouts and
        // Months. Plan uses a NavigationTask bound to this screen, and the others use controller
        // tasks.
        if(this.isTouchUsable()) {
            this.goalPanel.setVisible(false);
            this.contentPanel.setVisible(false);
            (this.planMenu = new GridSelector(0.0, 0.0, 1.0, 1.0, 1)).setGridSize(3, 2);
            this.planMenu.setSelectListener(new ChildActionTask(this));
            final ActionOverlay button1 = new ActionOverlay(this, unnamed.SettingsStore.translate("Tracks"), "/imagesAll/buttons/focus.png", "/imagesAll/buttons/planGoalButton.png");
            button1.setAction(WorkoutScreenController2.getExistingInstance().statsTask);
            this.planMenu.addCell(button1);
            final ActionOverlay button2 = new ActionOverlay(this, unnamed.SettingsStore.translate("Start"), "/imagesAll/buttons/focus.png", "/imagesAll/buttons/startButton.png");
            button2.setAction(WorkoutScreenController2.getExistingInstance().goalTask);
            this.planMenu.addCell(button2);
            final ActionOverlay button3 = new ActionOverlay(this, unnamed.SettingsStore.translate("Goal"), "/imagesAll/buttons/focus.png", "/imagesAll/buttons/planGoalButton.png");
            button3.setAction(WorkoutScreenController2.getExistingInstance().profileTask);
            this.planMenu.addCell(button3);
            final ActionOverlay button4 = new ActionOverlay(this, unnamed.SettingsStore.translate("Plan"), "/imagesAll/buttons/focus.png", "/imagesAll/buttons/planGoalButton.png");
            button4.setAction(new NavigationTask(this));
            this.planMenu.addCell(button4);
            final ActionOverlay button5 = new ActionOverlay(this, unnamed.SettingsStore.translate("Workouts"), "/imagesAll/buttons/focus.png", "/imagesAll/buttons/planGoalButton.png");
            button5.setAction(WorkoutScreenController2.getExistingInstance().yearTask);
            this.planMenu.addCell(button5);
            final ActionOverlay button6 = new ActionOverlay(this, unnamed.SettingsStore.translate("Months"), "/imagesAll/buttons/focus.png", "/imagesAll/buttons/planGoalButton.png");
            button6.setAction(WorkoutScreenController2.getExistingInstance().chartTask);
            this.planMenu.addCell(button6);
            this.planMenu.selectCell(1, 0);
            final CompositeItem menuWrapper = new CompositeItem(0.02, 0.35, 0.96, 0.55, 1);
            menuWrapper.setNavigationMode(1);
            this.addLayerItem(menuWrapper);
            menuWrapper.addChild(this.planMenu);
            this.setFocus(this.planMenu);
        }
        else {
            // Without touch the Start button gets initial focus, whereas the touch branch focuses
            // the grid.
            this.setFocus(goButton);
        }
    }
    
    /**
     * Stores the chosen Sport and writes its type to the settings store. It then builds the
     * workout canvas navigator from the type read back from the store, so the navigator follows
     * whatever the store holds after the write.
     */
    public final void selectWorkout(final int type) {
        this.selectedWorkout = new Sport(type);
        unnamed.SettingsStore.getInstance().setWorkoutType(type);
        SportyPal.midlet.workoutCanvas.setNavigator(new Sport(unnamed.SettingsStore.getInstance().getWorkoutType()));
    }
    
    /**
     * Reloads controller settings and runs the month task each time the screen is shown. The Plan
     * tab is added on the first activation where the user is logged in with licence module 3
     * active, and initSettings runs on every activation while that condition holds.
     */
    @Override
    public final void onActivate() {
        WorkoutScreenController2.getExistingInstance().loadSettings();
        WorkoutScreenController2.getExistingInstance().monthTask.run();
        if(unnamed.SettingsStore.getInstance().isLogged() && unnamed.ModuleLicence.getInstance().isModuleActive(3)) {
            if(!this.planTabAdded) {
                this.planTabAdded = true;
                this.planTab = new RideScreen(1);
                this.infoBox.addTab(this.planTab, unnamed.SettingsStore.translate("Plan"));
                final ToggleIconButton toggle = this.infoBox.findTab(this.planTab);
                if(toggle != null) {
                    toggle.setAction(WorkoutScreenController2.getExistingInstance().reportTask);
                }
            }
            WorkoutScreenController2.getExistingInstance().initSettings();
        }
    }
    
    /**
     * Closes any open overlay, then records the selected index of the getYearTab list in
     * selectedIndex before the controller saves settings. On touch screens that list belongs to
     * monthTabLarge.
     */
    @Override
    public final void onDeactivate() {
        if(this.getOverlay() != null) {
            this.hideOverlay();
        }
        this.selectedIndex = this.getYearTab().getMenuList().getSelectedIndex();
        WorkoutScreenController2.getExistingInstance().saveSettings();
    }
    
    /**
     * With the menu bar hidden, a type 2 event with code -6 runs logoutTask, but is ignored while
     * an overlay is open. Code -7 closes an open overlay and repaints, or else runs backTask. Both
     * cases return without reaching the base class. With the menu bar visible, code -6 of type 2
     * hides the overlay and repaints and then still passes to the base class, as do all other
     * events.
     */
    public final void dispatchKey(final int keyCode, final int eventType) {
        if(!this.menuBar.isVisible()) {
            if(eventType == 2 && keyCode == -6) {
                if(this.getOverlay() != null) {
                    return;
                }
                WorkoutScreenController2.getExistingInstance().logoutTask.run();
                return;
            }
            else if(eventType == 2 && keyCode == -7) {
                if(this.getOverlay() != null) {
                    this.hideOverlay();
                    this.repaint();
                    return;
                }
                WorkoutScreenController2.getExistingInstance().backTask.run();
                return;
            }
        }
        else if(this.menuBar.isVisible() && eventType == 2 && keyCode == -6) {
            this.hideOverlay();
            this.repaint();
        }
        super.dispatchKey(keyCode, eventType);
    }
    
    public final Carousel getToolbar() {
        return this.toolbar;
    }
    
    public final TabbedPanel getInfoBox() {
        return this.infoBox;
    }
    
    /**
     * Returns planTabLarge on touch screens. Otherwise it returns planTab, which is null until the
     * Plan tab has been added.
     */
    public final RideScreen getPlanTab() {
        if(this.isTouchUsable()) {
            return this.planTabLarge;
        }
        return this.planTab;
    }
    
    public final ActivityStatsScreen getMonthTab() {
        return this.monthTab;
    }
    
    /**
     * Touch screens use monthTabLarge in place of yearTab, and onDeactivate reads its selection
     * through this method.
     */
    public final GalleryMenu getYearTab() {
        if(this.isTouchUsable()) {
            return this.monthTabLarge;
        }
        return this.yearTab;
    }
    
    public final Sport getSelectedWorkout() {
        return this.selectedWorkout;
    }
    
    public final Command getSettingsCommand() {
        return this.settingsCommand;
    }
    
    public final Command getProfileCommand() {
        return this.profileCommand;
    }
    
    public final CommandMenu getMenuBar() {
        return this.menuBar;
    }
    
    /**
     * These static accessors take the screen explicitly so helper classes in this package can
     * reach private fields. setRefreshTimer returns the timer it stored.
     */
    static java.util.Timer getRefreshTimer(final MainScreen cls) {
        return cls.refreshTimer;
    }
    
    static java.util.Timer setRefreshTimer(final MainScreen cls, final java.util.Timer refreshTimer) {
        return cls.refreshTimer = refreshTimer;
    }
    
    static CompositeItem getTestPanel(final MainScreen cls) {
        return cls.testPanel;
    }
    
    static Carousel getToolbarOf(final MainScreen cls) {
        return cls.toolbar;
    }
    
    static TextLabel getTestLabel(final MainScreen cls) {
        return cls.testLabel;
    }
    
    static GridSelector getPlanMenu(final MainScreen cls) {
        return cls.planMenu;
    }
}

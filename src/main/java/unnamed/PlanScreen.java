/*
 * Builds and drives the plan screen. The constructor stacks a background, a carousel of workout
 * types, a row of Tracks/Start/Goal buttons, and a tabbed info panel holding an optional Plan tab,
 * a Month tab, a Year tab and a row with two round buttons. Nearly every action comes from the
 * shared ProgressScreenUpdater, which is initialised with this screen before anything asks for it.
 * onShow and onHide restore and save that updater's state around the screen's visibility.
 * dispatchKey sends two soft keys to the same updater tasks.
 */
package unnamed;

import com.syralio.componentsj2me.base.MainCanvas;
import view.base.SportyPal;

public final class PlanScreen
extends MainCanvas {

    private ItemCarousel toolbar;
    private ComponentGroup buttonPanel;
    private TabPanel infoPanel;
    private WorkoutStatsPanel planSelector;
    private GalleryScreen monthSelector;
    private GalleryPanel yearSelector;
    private ValueBox settingsButton;
    private ValueBox backButton;
    private ComponentGroup rowPanel;
    private GalleryMenu2 workout;
    /**
     * Index selected in the year chart, recorded by onHide; it is -1 until the screen has been
     * hidden once.
     */
    public int selectedYearIndex;
    /**
     * Static, so it is set by the first licensed PlanScreen. Later instances skip the Plan tab,
     * and getPlanSelector returns null for them.
     */
    private static boolean planTabAdded = false;

    public PlanScreen() {
        selectedYearIndex = -1;
        // Runs before the getInstance() calls below that supply the button and tab actions.
        ProgressScreenUpdater.init(this);
        showBase(SportyPal.midlet.backgroundGradient);
        toolbar =
        new ItemCarousel(0.0, 0.0, 1.0, 0.5)
            .configure("/imagesAll/galleryMenu/MainToolbar.png",
                "",
                new ImageView(0.397, -0.06,
                    0.20600000000000002, 1.03,
                    "/imagesAll/galleryMenu/focusIconButton.png"),
                "/imagesAll/background/sportyPalPro.png");
        toolbar.setScale(0.25).setSpacing(10);
        toolbar.setLayout(1);
        int typeCount = GalleryMenu2.typeNames.length;
        // A type is listed when its first id is not pro-only, or when the user is logged in and
        // isActive(3) holds. Its icon path is built from that id, so id 7 gives
        // /imagesAll/galleryMenu/b7.png.
        for (int n = 0; n < typeCount; n++) {
            if (!GalleryMenu2.isProOnly(GalleryMenu2.typeIds[n][0]) ||
                SettingsStore.getInstance().isLogged() &&
                LicenceStore.getInstance().isActive(3)) {
                toolbar.addItem(new CarouselItem(0.0, 0.0, 0.11000000000000001,
                            0.55)
                    .setImages("/imagesAll/galleryMenu/standartIconButton.png",
                        new StringBuffer()
                            .append("/imagesAll/galleryMenu/b")
                            .append(GalleryMenu2.typeIds[n][0]).append(".png")
                            .toString())
                    .setId(GalleryMenu2.typeIds[n][0])
                    .setLabel(SettingsStore
                            .translate(GalleryMenu2.typeNames[n])));
            }
        }
        // Carousel selections go to a SaveGalleryIndexTask bound to this screen.
        toolbar.setOnSelect(new SaveGalleryIndexTask(this));
        showBase(toolbar);
        buttonPanel = new ComponentGroup(0.0, 0.2, 1.0, 0.1,
                    0);
        buttonPanel.setLayout(1);
        ValueBox tracksButton =
        new ValueBox(0.028, 0.05, 0.28, 0.9,
                0, "/imagesAll/buttons/planGoalButton.png",
                "/imagesAll/buttons/focus.png")
            .setText(SettingsStore
                    .translate("Tracks"));
        tracksButton.setLabelBounds(0.2, 0.2, 0.2, 0.2);
        tracksButton.setHighlightColor(16777215);
        tracksButton.setFocusColor(16777215);
        tracksButton.setLayout(0);
        tracksButton.setTextColor(16777215);
        // Tracks, Start and Goal take their actions from ProgressScreenUpdater: listRefreshTask,
        // startTask and exportTask respectively.
        tracksButton.setAction(ProgressScreenUpdater.getInstance().listRefreshTask);
        buttonPanel.addChild(tracksButton);
        ValueBox startButton =
        new ValueBox(0.33, 0.0, 0.35, 1.0,
                0, "/imagesAll/buttons/startButton.png",
                "/imagesAll/buttons/focus.png")
            .setText(SettingsStore
                    .translate("Start"))
            .setLabelBounds(0.2, 0.2, 0.2, 0.2);
        startButton.setHighlightColor(16777215);
        startButton.setFocusColor(16777215);
        startButton.setLayout(0);
        startButton.setTextColor(16777215);
        startButton.setAction(ProgressScreenUpdater.getInstance().startTask);
        buttonPanel.addChild(startButton);
        ValueBox goalButton =
        new ValueBox(0.7, 0.05, 0.28,
                0.9, 0, "/imagesAll/buttons/planGoalButton.png",
                "/imagesAll/buttons/focus.png")
            .setText(SettingsStore
                    .translate("Goal"))
            .setLabelBounds(0.2, 0.2, 0.2, 0.2);
        goalButton.setHighlightColor(16777215);
        goalButton.setFocusColor(16777215);
        goalButton.setLayout(0);
        goalButton.setTextColor(16777215);
        goalButton.setAction(ProgressScreenUpdater.getInstance().exportTask);
        buttonPanel.addChild(goalButton);
        showBase(buttonPanel);
        infoPanel =
        new TabPanel(0.065, 0.32,
                    0.88, 0.65, 2)
            .setBackgroundImage("/imagesAll/background/infoBackground.png");
        infoPanel.setLayout(0);
        infoPanel.setScale(1.0);
        // Hides the icon of each tab button present at this point. The loop runs before any addTab
        // call below, so it covers only the items the tab bar already holds.
        ScrollableListView toolList = infoPanel.getTabBar();
        for (int n = 0; n < toolList.getItemCount(); n++) {
            ((TabButton)toolList.getItem(n)).getIcon()
                .setVisible(false);
        }
        showBase(infoPanel);
        // the plan tab is only added once per application run
        if (SettingsStore.getInstance().isLogged() &&
            LicenceStore.getInstance().isActive(3) && !planTabAdded) {
            planTabAdded = true;
            planSelector = new WorkoutStatsPanel(1);
            infoPanel.addTab(planSelector,
                SettingsStore.translate("Plan"));
            // The Plan tab's button is wired to resetTask. If findTabButton returns null, the
            // wiring is skipped.
            TabButton workoutsTab =
            infoPanel.findTabButton(planSelector);
            if (workoutsTab != null)
                workoutsTab.setAction(ProgressScreenUpdater.getInstance().resetTask);
        }
        // Month and Year are added whatever the login or licence state, after the Plan tab when it
        // exists.
        monthSelector = new GalleryScreen(1);
        infoPanel.addTab(monthSelector,
            SettingsStore.translate("Month"));
        yearSelector = new GalleryPanel(1);
        infoPanel.addTab(yearSelector,
            SettingsStore.translate("Year"));
        // The settings and back buttons sit in a row inside the info panel, not on the canvas
        // itself.
        rowPanel = new ComponentGroup(0.0, 0.83, 1.0, 0.3,
                1);
        rowPanel.setLayout(1);
        infoPanel.addChild(rowPanel);
        settingsButton =
        new ValueBox(0.1, 0.01, 0.18, 0.99, 1,
            "/imagesAll/buttons/settingButton.png",
            "/imagesAll/buttons/focusCircle.png",
            false);
        settingsButton.setLayout(0).setScale(1.0);
        settingsButton.setOrientation(1);
        settingsButton.setTextColor(16777215);
        // The settings button runs backTask, the same task that key -6 runs in dispatchKey. The
        // back button runs RunIconTask for this screen.
        settingsButton.setAction(ProgressScreenUpdater.getInstance().backTask);
        settingsButton.setRound(true);
        rowPanel.addChild(settingsButton);
        backButton =
        new ValueBox(0.72, 0.01, 0.18, 0.99, 1,
            "/imagesAll/buttons/back_button_in_month_workouts.png",
            "/imagesAll/buttons/focusCircle.png",
            false);
        backButton.setLayout(0).setScale(1.0);
        backButton.setOrientation(1);
        backButton.setTextColor(16777215);
        backButton.setAction(new RunIconTask(this));
        backButton.setRound(true);
        rowPanel.addChild(backButton);
        // The Start button holds focus when the screen first appears.
        setFocused(startButton);
    }

    /**
     * Keeps one GalleryMenu2 for getWorkout and gives the workout canvas a separate one built from
     * the type read back from SettingsStore after storing it.
     */
    public void selectWorkoutType(final int index) {
        workout = new GalleryMenu2(index);
        SettingsStore.getInstance().setWorkoutType(index);
        SportyPal.midlet.workoutCanvas.setWorkoutMenu(new GalleryMenu2(SettingsStore.getInstance().getWorkoutType()));
    }

    /**
     * Restores the saved updater state, then runs refreshTask. The chart is reset only for a
     * logged-in user with isActive(3).
     */
    public void onShow() {
        ProgressScreenUpdater.getInstance().restoreState();
        ProgressScreenUpdater.getInstance().refreshTask.run();
        if (SettingsStore.getInstance().isLogged() &&
            LicenceStore.getInstance().isActive(3))
            ProgressScreenUpdater.getInstance().resetChart();
    }

    /**
     * Records the year chart's selected index before the updater saves its state.
     */
    public void onHide() {
        selectedYearIndex = yearSelector.getChart().getSelectedIndex();
        ProgressScreenUpdater.getInstance().saveState();
    }

    /**
     * With event type 2, key -7 runs nextTask and key -6 runs backTask, each after releasing the
     * message dialog. Every other key or event type goes to the base canvas.
     */
    public void dispatchKey(int keyCode, int eventType) {
        if (eventType == 2 &&
            keyCode == -7) {
            MessageDialog.getInstance().release();
            ProgressScreenUpdater.getInstance().nextTask.run();
        } else if (eventType == 2 &&
            keyCode == -6) {
            MessageDialog.getInstance().release();
            ProgressScreenUpdater.getInstance().backTask.run();
        } else {
            super.dispatchKey(keyCode, eventType);
        }
    }

    public final ItemCarousel getToolbar() {
        return toolbar;
    }

    public final TabPanel getInfoPanel() {
        return infoPanel;
    }

    public final WorkoutStatsPanel getPlanSelector() {
        return planSelector;
    }

    public final GalleryScreen getMonthSelector() {
        return monthSelector;
    }

    public final GalleryPanel getYearSelector() {
        return yearSelector;
    }

    public final GalleryMenu2 getWorkout() {
        return workout;
    }

    /**
     * Static accessor to the toolbar for other classes in this package.
     */
    static ItemCarousel toolbarOf(PlanScreen screen) {
        return screen.toolbar;
    }
}

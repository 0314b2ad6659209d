/*
 * Goal-setting screen made of three stacked panels: a top toolbar with start and back buttons and
 * a workout image, a middle panel with a heading and distance, speed, time and calories rows, and
 * a bottom toolbar image. The constructor builds every component once and wires the buttons and
 * row callbacks to listeners held by the StatsUpdater singleton, which it first initialises with
 * this screen; the -6 and -7 soft keys run the same listeners as the start and back buttons. Each
 * onShow rebuilds the gallery menu for the current workout type, has StatsUpdater load goals and
 * history, swaps in the matching image and picks units, while onResize has StatsUpdater save
 * goals. Getters and two static helpers expose the rows, menu, heading label and a summary of the
 * checked goal types.
 */
package unnamed;

import com.syralio.componentsj2me.base.MainCanvas;
import view.base.SportyPal;

public final class GoalSettingsScreen extends MainCanvas {

    private ComponentGroup background;
    private ImageView toolbarImage;
    private ValueBox backButton;
    private ValueBox startButton;
    private ComponentGroup infoPanel;
    private ImageView infoBackground;
    private UnitSettingPanel distanceField;
    private UnitSettingPanel speedField;
    private UnitSettingPanel timeField;
    private UnitSettingPanel caloriesField;
    private ComponentGroup bottomPanel;
    /**
     * Null until the first onShow, so getGalleryMenu returns null before the screen has been
     * shown.
     */
    private GalleryMenu2 galleryMenu;
    /**
     * Null means no image has been added yet; setGalleryImage checks it to know whether an old
     * image must be removed first.
     */
    private ImageView galleryImage = null;
    private TextLabel goalLabel;

    public GoalSettingsScreen() {
        // Runs before the StatsUpdater.getInstance() calls below that fetch the listeners wired
        // into the buttons and rows.
        StatsUpdater.init(this);

        /** Base background */
        setBackground(SportyPal.midlet.backgroundGradient);

        /** First panel, the background with the start and back button */
        this.background = new ComponentGroup(0.0, 0.02, 1.0, 0.2);
        background.setAlpha(0.3).setMaxChildren(10);
        background.setLayoutMode(1);
        background.setAlignment(0);
        /** Add background to screen */
        showBase(background);

        /** Toolbar background image for start and back buttons*/
        this.toolbarImage = new ImageView(0.0, 0.0, 1.0, 1.0, "/imagesAll/background/toolbar.png", 0);
        /** Add image to background panel */
        background.addChild(toolbarImage);

        /** Start button */
        this.startButton = new ValueBox(0.03, 0.18, 0.15, 0.58, 0, "/imagesAll/buttons/start_button.png", "/imagesAll/buttons/focusCircle.png", false);
        startButton.setAlpha(1.0);
        startButton.setStyle(0);
        startButton.getBar().setBarStyle(1);
        /** Disabled on pointer devices */
        startButton.setEnabled(!hasPointer());
        // The same listener runs from dispatchKey for key code -6, so the button and that soft key
        // act alike.
        startButton.setAction(StatsUpdater.getInstance().resetListener);
        /** Add start button to the background panel */
        this.background.addChild(startButton);

        /** Back button */
        this.backButton = new ValueBox(0.83, 0.18, 0.15, 0.58, 0, "/imagesAll/buttons/backbutton.png", "/imagesAll/buttons/focusCircle.png", false);
        backButton.setAlpha(1.0);
        backButton.setStyle(0);
        backButton.getBar().setBarStyle(1);
        // Shared with key code -7 in dispatchKey.
        backButton.setAction(StatsUpdater.getInstance().caloriesListener);
        /** Disabled on pointer devices */
        backButton.setEnabled(!hasPointer());
        /** Add back button to background panel */
        background.addChild(backButton);

        /** Background with the settings panels */
        this.infoPanel = new ComponentGroup(0.0, 0.22, 1.0, 0.68, 2);
        this.infoBackground = new ImageView("/imagesAll/background/infoBackground.png");
        infoPanel.setAlpha(1.0);

        /** Add background image for distance, calories etc to the info panel */
        infoPanel.addChild(infoBackground);

        /** Add panel to the screen */
        showBase(infoPanel);

        // Heading at the top of the info panel, reachable from package code through the static
        // getGoalLabel.
        goalLabel = new TextLabel(0.05, 0.0, 1.0, 0.15, SettingsStore.translate("Set goal by: "), 1);
        goalLabel.setHorizontalAlign(0);
        infoPanel.addChild(goalLabel);

        /** Distance */
        this.distanceField = new UnitSettingPanel(0.03, 0.150, 0.98, 0.2, 1, SettingsStore.translate("Distance"));
        distanceField.setSliderMode(hasPointer());
        distanceField.setChangeCallback(new SetGoalTaskOne(this));
        distanceField.setToggleCallback(StatsUpdater.getInstance().distanceListener);
        infoPanel.addChild(distanceField);

        /** Speed */
        this.speedField = new UnitSettingPanel(0.03, 0.355, 0.98, 0.2, 1, SettingsStore.translate("Speed"));
        // Rows are spaced 0.205 apart, each 0.2 tall: 0.150 for distance, then 0.355, 0.560 and
        // 0.765 for calories.
        speedField.setSliderMode(hasPointer());
        // The speed row gets no change or toggle callback and is disabled; in this class onShow
        // only sets its label and unit.
        speedField.setEnabled(false);
        infoPanel.addChild(speedField);

        /** Time */
        this.timeField = new UnitSettingPanel(0.03, 0.560, 0.98, 0.2, 1, SettingsStore.translate("Time") + "(hh:mm)");
        timeField.setSliderMode(hasPointer());
        timeField.confirm(true);
        timeField.getGauge().setEditable(true);
        // Starts as "00:00", matching the hh:mm format shown in the row's label.
        timeField.getValueLabel().setText("00:00");
        timeField.setChangeCallback(new SetGoalTaskThree(this));
        timeField.setToggleCallback(StatsUpdater.getInstance().timeListener);
        infoPanel.addChild(timeField);

        /** Calories */
        this.caloriesField = new UnitSettingPanel(0.03, 0.7650000000000001, 0.98, 0.2, 1, SettingsStore.translate("Calories"));
        caloriesField.setSliderMode(hasPointer());
        caloriesField.setChangeCallback(new SetGoalTaskTwo(this));
        caloriesField.setToggleCallback(StatsUpdater.getInstance().speedListener);
        caloriesField.getGauge().setEditable(true);
        infoPanel.addChild(caloriesField);

        /** Create a transparent toolbar for the bottom panel */
        this.bottomPanel = new ComponentGroup(0.0, 0.9, 1.0, 0.1, 0);
        ImageView transparentToolbar = new ImageView("/imagesAll/background/transparentToolbar.png");
        transparentToolbar.setAlignment(0);

        bottomPanel.addChild(transparentToolbar);

        showBase(bottomPanel);

        /** Start on the distance check box */
        setScreen(distanceField.getCheckBox());
    }

    public void onShow() {
        /** Create gallery menu */
        this.galleryMenu = new GalleryMenu2(SettingsStore.getInstance().getWorkoutType());

        StatsUpdater.getInstance().loadGoals();

        StatsUpdater.getInstance().loadFromHistory();

        /** Gallery menu image in the top panel */
        int imageIndex = this.galleryMenu.getImageIndex();
        // With image index 3 the path is "/imagesAll/galleryMenu/b3.png"; since a new menu is
        // built on each show, the index follows the current workout type.
        this.setGalleryImage("/imagesAll/galleryMenu/b" + String.valueOf(imageIndex) + ".png");

        // Units follow SettingsManager's isAutoPauseGps flag: true gives km/h and km, false gives
        // mph and mi; the time and calories labels are left unchanged.
        if (SettingsManager.getInstance().isAutoPauseGps()) {
            this.speedField.setTextWithUnit(SettingsStore.translate("Speed"), "km/h");
            this.distanceField.setTextWithUnit(SettingsStore.translate("Distance"), "km");
        } else {
            this.speedField.setTextWithUnit(SettingsStore.translate("Speed"), "mph");
            this.distanceField.setTextWithUnit(SettingsStore.translate("Distance"), "mi");
        }
    }


    /**
     * Replaces the gallery image shown in the top panel.
     * @param path The gallery image path
     */
    private void setGalleryImage(String path) {
        // Removing the old image first keeps a single gallery image in the top panel however many
        // times onShow runs.
        if (this.galleryImage != null) {
            this.background.removeChild(this.galleryImage);
        }

        /** Initialize image for the top panel */
        this.galleryImage = new ImageView(0.4, 0.1, 0.2, 0.74, path);

        /** Add image to the top panel */
        this.background.addChild(galleryImage);
    }

    public void onResize() {
        StatsUpdater.getInstance().saveGoals();
    }

    /**
     * Key codes -6 and -7 trigger the start and back actions.
     * @param keyCode The keycode of the pressed key
     * @param type The action of the key
     */
    public void dispatchKey(int keyCode, int type) {
        // Only key events of type 2 are handled here; other types and other key codes go to
        // MainCanvas.
        if (type == 2) {
            if (keyCode == -6) {
                // The message dialog is released before the listener runs; this is the listener
                // wired to the start button.
                MessageDialog.getInstance().release();
                StatsUpdater.getInstance().resetListener.run();
            } else if (keyCode == -7) {
                MessageDialog.getInstance().release();
                StatsUpdater.getInstance().caloriesListener.run();
            } else {
                super.dispatchKey(keyCode, type);
            }
        } else {
            super.dispatchKey(keyCode, type);
        }
    }

    public UnitSettingPanel getDistanceField() {
        return this.distanceField;
    }

    public UnitSettingPanel getSpeedField() {
        return this.speedField;
    }

    public UnitSettingPanel getTimeField() {
        return this.timeField;
    }

    public UnitSettingPanel getCaloriesField() {
        return this.caloriesField;
    }

    public GalleryMenu2 getGalleryMenu() {
        return this.galleryMenu;
    }

    /**
     * Distance adds its word after a space; time is added bare when the text is still empty and
     * after " / " otherwise, so distance and time together give " Distance / Time" in translated
     * words.
     */
    static String buildGoalText(GoalSettingsScreen screen) {
        String goalText = "";
        if (screen.distanceField.getCheckBox().isChecked()) {
            goalText += (" " + SettingsStore.translate("Distance"));
        }
        if (screen.timeField.getCheckBox().isChecked()) {
            if(goalText.equals("")){
                goalText += ("" + SettingsStore.translate("Time"));
            }
            else{
                goalText += (" / " + SettingsStore.translate("Time"));
            }
        }
        if (screen.caloriesField.getCheckBox().isChecked()) {
            // Assigns rather than appends, so with distance and calories both checked the result
            // is just the calories word with a leading space.
            goalText = (" " + SettingsStore.translate("Calories"));
        }
        return goalText;
    }

    static TextLabel getGoalLabel(GoalSettingsScreen screen) {
        return screen.goalLabel;
    }
}

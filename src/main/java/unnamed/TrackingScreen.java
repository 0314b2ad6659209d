/*
 * Builds the workout tracking canvas and holds the stat cards and buttons that other code reaches
 * through the getters. The constructor assembles a GPS header, a main panel with a titled
 * three-page stats switcher (elapsed, remaining, difference) and a pause area with two buttons and
 * nine stat cards, then a control row whose map, pause, start and stop actions are tasks from
 * WorkoutController. Two cards are selected at a time, tracked by index in selectedStat and
 * secondSelectedStat; the static reselect helpers step either slot to the next card not shown.
 * dispatchKey routes two key codes to the same controller tasks.
 */
package unnamed;

import com.syralio.componentsj2me.base.MainCanvas;
import view.base.SportyPal;

public final class TrackingScreen extends MainCanvas {
    private GpsStatusPanel headerPanel;
    private ComponentGroup contentPanel;
    private ImageView galleryImage = null;
    private TextLabel workoutTitle;
    private PageSwitcher statsPanel;
    private StatsPanel elapsedRow;
    private StatsPanel remainingRow;
    private StatsPanel differenceRow;
    private ComponentGroup mainPanel;
    private ComponentGroup controlPanel;
    private ValueBox mapButton;
    private ValueBox startButton;
    private ValueBox stopButton;
    private TwoStateToggle pauseButton;
    private ComponentGroup pausePanel;
    private ValueBox pauseLeftButton;
    private ValueBox pauseRightButton;
    private ObjectList statList;
    /**
     * Index into statList of the first selected card, weighted 0.02; -1 until the first addStat
     * call and 0 once the constructor finishes.
     */
    private int selectedStat = -1;
    /**
     * Index of the second selected card, weighted 0.5; -1 until the second addStat call, then 1.
     */
    private int secondSelectedStat = -1;
    private LabelCard speedStat;
    private LabelCard avgSpeedStat;
    private LabelCard paceStat;
    private LabelCard avgPaceStat;
    private LabelCard heartRateStat;
    private LabelCard caloriesStat;
    private LabelCard altitudeStat;
    private LabelCard climbStat;
    private LabelCard descentStat;
    private GalleryMenu callback;

    public TrackingScreen() {
        // Runs before the action wiring near the end of the constructor, which reads
        // WorkoutController.getInstance(); keep that order when moving code.
        WorkoutController.init(this);

        showBase(SportyPal.midlet.backgroundGradient);
        

        headerPanel = new GpsStatusPanel(0.0, 0.0, 1.0, 0.2, 0);
        showBase(headerPanel);
        mainPanel = new ComponentGroup(0.0, 0.22, 1.0, 0.64, 2);
        mainPanel.setStyle(1);
        showBase(mainPanel);
        
        contentPanel = new ComponentGroup(0.0, 0.0, 1.0, 0.7, 1);
        contentPanel.setStyle(0);
        mainPanel.add(contentPanel);
            // The background image is added before the title and the stats switcher, so it is the
            // first child of contentPanel.
            contentPanel.add(new ImageView(0.0,0.0,1.0,1.0,"/imagesAll/background/infoBackgroundWork.png",1));
                workoutTitle = new TextLabel(0.15, 0.05, 0.4, 0.1, SettingsStore.translate("Workout"), 1);
                contentPanel.add(workoutTitle);
                // The three StatsPanel pages differ only in their translated titles; each caption
                // gets a trailing ": " so the value text follows it.
                statsPanel = new PageSwitcher(0.05, 0.05, 0.98, 0.92, 1);
                contentPanel.add(statsPanel);
                statsPanel.setStyle(1);
                    elapsedRow = new StatsPanel();
                    elapsedRow.getDistanceTitle().setText(SettingsStore.translate("Elapsed"));
                    elapsedRow.getDistanceCaption().setText(SettingsStore.translate("Distance")+": ");
                    elapsedRow.getTimeTitle().setText(SettingsStore.translate("Elapsed"));
                    elapsedRow.getTimeCaption().setText(SettingsStore.translate("Time")+": ");
                    statsPanel.addPage(elapsedRow);
                    remainingRow = new StatsPanel();
                    remainingRow.getDistanceTitle().setText(SettingsStore.translate("Remaining"));
                    remainingRow.getDistanceCaption().setText(SettingsStore.translate("Distance")+": ");
                    remainingRow.getTimeTitle().setText(SettingsStore.translate("Remaining"));
                    remainingRow.getTimeCaption().setText(SettingsStore.translate("Time")+": ");
                    statsPanel.addPage(remainingRow);
                    differenceRow = new StatsPanel();
                    differenceRow.getDistanceTitle().setText(SettingsStore.translate("Difference"));
                    differenceRow.getDistanceCaption().setText(SettingsStore.translate("Distance")+": ");
                    differenceRow.getTimeTitle().setText(SettingsStore.translate("Difference"));
                    differenceRow.getTimeCaption().setText(SettingsStore.translate("Time")+": ");
                    statsPanel.addPage(differenceRow);
        
        pausePanel = new ComponentGroup(0.0, 0.72, 1.0, 0.28, 1);
        pausePanel.setStyle(1);
        mainPanel.add(pausePanel);
        
        // The two pause buttons share background and focus images and differ only in position and
        // action; each action task is given this screen.
        pauseLeftButton = new ValueBox(0.0,0.0,0.5,1.0,1);
        pauseLeftButton.setBackgroundBounds(-0.08, -0.08, 1.22, 1.2);
        pauseLeftButton.setBackgroundImage("/imagesAll/background/pauseBackground.png", true);
        pauseLeftButton.setFocusImage("/imagesAll/buttons/focusHoleBig.png", true);
        pauseLeftButton.setAction(new PanelUpdateTask(this));
        pauseLeftButton.setStyle(0);
        pausePanel.add(pauseLeftButton);
        
        pauseRightButton = new ValueBox(0.5,0.0,0.5,1.0,1);
        pauseRightButton.setBackgroundBounds(-0.08, -0.08, 1.22, 1.2);
        pauseRightButton.setBackgroundImage("/imagesAll/background/pauseBackground.png", true);
        pauseRightButton.setFocusImage("/imagesAll/buttons/focusHoleBig.png", true);
        pauseRightButton.setAction(new PanelRefreshTask(this));
        pauseRightButton.setStyle(0);
        pausePanel.add(pauseRightButton);
        
        // Cards are added in a fixed order, so their statList indices run from 0 (speed) to 8
        // (descent); selectStat, selectSecondStat and mapKeyCode all work on these indices.
        statList = new ObjectList();
        speedStat = new LabelCard(1, SettingsStore.translate("Speed")+":", "", "0 km\\h");
        speedStat.setStyle(0);
        addStat(speedStat);
        avgSpeedStat = new LabelCard(1, SettingsStore.translate("avg. Speed")+":", "", "0 km\\h");
        avgSpeedStat.setStyle(0);
        addStat(avgSpeedStat);
        paceStat = new LabelCard(1, SettingsStore.translate("Pace")+":", "", "0 m\\km");
        paceStat.setStyle(0);
        addStat(paceStat);
        avgPaceStat = new LabelCard(1, SettingsStore.translate("avg. Pace")+":", "", "0 m\\km");
        avgPaceStat.setStyle(0);
        addStat(avgPaceStat);
        // Unlike the other captions, the heart-rate caption is not passed through translate.
        heartRateStat = new LabelCard(1, "HB:", "", "0 bpm");
        heartRateStat.setStyle(0);
        addStat(heartRateStat);
        caloriesStat = new LabelCard(1, SettingsStore.translate("Calories")+":", "", "0 kcal");
        caloriesStat.setStyle(0);
        addStat(caloriesStat);
        altitudeStat = new LabelCard(1, SettingsStore.translate("Altitude")+":", "", "0 m");
        altitudeStat.setStyle(0);
        addStat(altitudeStat);
        climbStat = new LabelCard(1, SettingsStore.translate("Climb")+":", "", "0 m");
        climbStat.setStyle(0);
        addStat(climbStat);
        descentStat = new LabelCard(1, SettingsStore.translate("Descent")+":", "", "0 m");
        descentStat.setStyle(0);
        addStat(descentStat);
         
        controlPanel = new ComponentGroup(0.0, 0.85, 1.0, 0.15, 0);
        controlPanel.setStyle(1);
        showBase(controlPanel);
        
        mapButton = new ValueBox(0.05,0.01, 0.15,0.99, 1, "/imagesAll/buttons/map_button.png", "/imagesAll/buttons/focusCircle.png", false);
        mapButton.setStyle(0).setScale(1.0);
        mapButton.setMode(0);
        mapButton.getIcon().setMode(1);
        mapButton.setFocused(false);
        // The map button, the stop button and the pause toggle's inner button start visible only
        // when isActive() is false; the start button gets no such setting.
        mapButton.setVisible(!isActive());
        controlPanel.add(mapButton);
        pauseButton = new TwoStateToggle(0.32,0.1, 0.6,0.8, 0, "/imagesAll/buttons/pause1.png", "", "/imagesAll/buttons/pauseButton.png", "", "/imagesAll/buttons/focus.png");
        // Auto-toggle is switched off here; dispatchKey sets index 1 itself before running the
        // pause task.
        pauseButton.setAutoToggle(false);
        pauseButton.setFocused(false);
        pauseButton.getButton().setVisible(!isActive());
        controlPanel.add(pauseButton);
        startButton = new ValueBox(0.43,0.01, 0.15,0.99, 0, "/imagesAll/buttons/start_button.png", "/imagesAll/buttons/focusCircle.png", false);
        startButton.setStyle(0).setScale(1.0);
        startButton.setMode(0);
        startButton.getIcon().setMode(1);
        startButton.setFocused(false);
        controlPanel.add(startButton);
        stopButton = new ValueBox(0.81,0.01, 0.15,0.99, 0, "/imagesAll/buttons/stopButton.png", "/imagesAll/buttons/focusCircle.png", false);
        stopButton.setStyle(0).setScale(1.0);
        stopButton.setMode(0);
        stopButton.getIcon().setMode(1);
        stopButton.setFocused(false);
        stopButton.setVisible(!isActive());
        controlPanel.add(stopButton);
        
        // dispatchKey runs the same mapTask, stopTask and pauseTask, so the keys and the buttons
        // trigger the same behaviour.
        pauseButton.setAction(WorkoutController.getInstance().pauseTask);
        startButton.setAction(WorkoutController.getInstance().startTask);
        stopButton.setAction(WorkoutController.getInstance().stopTask);
        mapButton.setAction(WorkoutController.getInstance().mapTask);
        
        
        // The left pause button is passed to setScreen as the last step, after every child has
        // been built and added.
        setScreen(this.pauseLeftButton);
    }

    public final void onStartPressed() {
        WorkoutController.getInstance().showTask.run();
    }

    public final void onStopPressed() {
        // Any message dialog is released before the settings are saved.
        MessageDialog.getInstance().release();
        SettingsManager.getInstance().saveSettings();
    }

    public final TrackingScreen setTypeIcon(String imageName) {
        // For example, imageName "run" gives "/imagesAll/galleryMenu/brun.png".
        String filename = "/imagesAll/galleryMenu/b"+imageName+".png";
        // The previous icon is removed first so repeated calls leave at most one type icon in
        // contentPanel; on the first call galleryImage is null and nothing is removed.
        if(galleryImage != null)
            contentPanel.remove(this.galleryImage);
        this.galleryImage = new ImageView(0.02, 0.05, 0.1, 0.1, filename);
        this.galleryImage.setScale(1.0);
        contentPanel.add(this.galleryImage);
        
        return this;
    }

    public final void dispatchKey(int keyCode, int type) {
        // Key codes -6 and -7 are handled only for type 2 and only while MessageDialog is not
        // attached; every other case goes to super.dispatchKey.
        if(keyCode == -6 && type == 2 && !MessageDialog.getInstance().isAttached()) {
            MessageDialog.getInstance().release();
            WorkoutController.getInstance().mapTask.run();
        } else if(keyCode == -7 && type == 2 && !MessageDialog.getInstance().isAttached()) {
            // With the stop button visible, -7 runs the stop task; otherwise it first sets the
            // pause toggle to index 1 and then runs the pause task, keeping the toggle's state in
            // step with the action.
            if(this.stopButton.isVisible()) {
                WorkoutController.getInstance().stopTask.run();
            } else {
                this.pauseButton.setSelectedIndex(1);
                WorkoutController.getInstance().pauseTask.run();
            }
        } else {
            super.dispatchKey(keyCode, type);
        }
    }

    private TrackingScreen addStat(LabelCard stat) {
        // The card must be in statList before selectStat or selectSecondStat runs, since both look
        // it up by index; the literal 0 and 1 below match the card just added only on the first
        // and second calls.
        statList.add(stat);
        // Every card starts unselected and only the first two calls override this: speed (index 0)
        // takes the first slot with weight 0.02, avg. speed (index 1) the second with weight 0.5,
        // and cards 2 to 8 stay unselected.
        stat.setSelected(false);
        if(selectedStat == -1) {
            selectStat(0);
            stat.setSelected(true);
        } else if(secondSelectedStat == -1) {
            selectSecondStat(1);
            stat.setWeight(0.5);
            stat.setSelected(true);
        }
        // Each card is also added to the pause panel, whether selected or not.
        pausePanel.add(stat);

        return this;
    }

    // next stat index that is not already shown, wrapping around to the start
    private int mapKeyCode(int i) {
        // Trace with nine cards, selectedStat 8 and secondSelectedStat 0: i = 8 is taken and
        // becomes 9; 9 is free but past the end, so it wraps to 0; 0 is taken and becomes 1; 1 is
        // returned.
        while(true) {
            if(i != selectedStat && i != secondSelectedStat) {
                if(i > statList.size()-1) {
                    i = 0;
                    continue;
                }
                return i;
            }
            // With exactly two cards both are always shown, so a taken index is returned as is
            // instead of looping forever.
            if(statList.size() == 2) {
                return i;
            }
            ++i;
        }
    }

    public final void selectStat(int index) {
        // The previous card, if any, is cleared first and the new one gets weight 0.02; outside
        // the constructor the index comes from reselectStat, and with more than two cards
        // mapKeyCode never returns either current slot.
        if(selectedStat >= 0) {
            ((LabelCard) statList.get(selectedStat)).setSelected(false);
        }

        LabelCard z;
        (z = (LabelCard) statList.get(index)).setWeight(0.02);
        z.setSelected(true);
        selectedStat = index;
    }

    public final void selectSecondStat(int index) {
        // Same steps as selectStat but for the second slot, using weight 0.5.
        if(secondSelectedStat >= 0) {
            ((LabelCard) statList.get(secondSelectedStat)).setSelected(false);
        }

        LabelCard z;
        (z = (LabelCard) statList.get(index)).setWeight(0.5);
        z.setSelected(true);
        secondSelectedStat = index;
    }
    
    public final ValueBox getPauseLeftButton()
    {
        return this.pauseLeftButton;
    }

    public final LabelCard getSpeedStat() {
        return speedStat;
    }

    public final LabelCard getAvgSpeedStat() {
        return avgSpeedStat;
    }

    public final LabelCard getPaceStat() {
        return paceStat;
    }

    public final LabelCard getAvgPaceStat() {
        return avgPaceStat;
    }

    public final LabelCard getHeartRateStat() {
        return heartRateStat;
    }

    public final LabelCard getCaloriesStat() {
        return caloriesStat;
    }

    public final LabelCard getAltitudeStat() {
        return altitudeStat;
    }

    public final LabelCard getClimbStat() {
        return climbStat;
    }

    public final LabelCard getDescentStat() {
        return descentStat;
    }

    /**
     * After construction this is 0 and getSecondSelectedStat is 1, until the reselect helpers move
     * them.
     */
    public final int getSelectedStat() {
        return selectedStat;
    }

    public final int getSecondSelectedStat() {
        return secondSelectedStat;
    }

    /**
     * The callback is only stored and returned by this class.
     */
    public final GalleryMenu getCallback() {
        return callback;
    }

    public final void setCallback(GalleryMenu callback) {
        this.callback = callback;
    }

    public final GpsStatusPanel getHeaderPanel() {
        return headerPanel;
    }

    public final ValueBox getMapButton() {
        return mapButton;
    }

    public final ValueBox getStartButton() {
        return startButton;
    }

    public final ValueBox getStopButton() {
        return stopButton;
    }

    public final TwoStateToggle getPauseButton() {
        return pauseButton;
    }

    public final TextLabel getWorkoutTitle() {
        return workoutTitle;
    }

    public final StatsPanel getElapsedRow() {
        return elapsedRow;
    }

    public final StatsPanel getRemainingRow() {
        return remainingRow;
    }

    public final StatsPanel getDifferenceRow() {
        return differenceRow;
    }

    public final PageSwitcher getStatsPanel() {
        return statsPanel;
    }

    /**
     * Starting mapKeyCode at the current index skips it, so the first slot moves to the next card
     * in neither slot, e.g. from 0, with the second slot at 1, to 2.
     */
    static void reselectStat(TrackingScreen screen) {
        screen.selectStat(screen.mapKeyCode(screen.selectedStat));
    }

    /**
     * Likewise for the second slot: from 1 with the first slot at 0 it moves to 2; from 8 with the
     * first slot at 0 it wraps round to 1.
     */
    static void reselectSecondStat(TrackingScreen screen) {
        screen.selectSecondStat(screen.mapKeyCode(screen.secondSelectedStat));
    }

}

/*
 * Singleton helpers for workout screens. The static methods add or refresh a WorkoutStatsPanel
 * filled with a session's time, distance, speed, pace, heart rate and calorie texts. openIntervals
 * switches to a SourceSelectCanvas and shows a progress dialog while a PollingTask works on the
 * intervals. The instance keeps the previous details canvas and a refreshTask built on itself.
 */
package unnamed;

import view.SourceSelectCanvas;
import view.SportyPal;
import com.syralio.componentsj2me.base.ScreenCanvas;

public final class WorkoutDetailsController {

    private static WorkoutDetailsController instance;

    public ScreenCanvas workoutDetailsCanvas;

    /**
     * Returns existing (or new instance if it didn't exist).
     *
     * @return instance
     */
    public static WorkoutDetailsController getInstance() {
        if (instance == null) {
            instance = new WorkoutDetailsController();
        }
        return instance;
    }

    public static void addWorkoutRow(Session session, PagedListCanvas pagedList, boolean start) {
        // The number is the item count plus one in both branches, so with 3 items the new row
        // reads "#4", even when it is inserted near the top.
        int no = pagedList.getItemCount() == 0 ? 1 : (pagedList.getItemCount() + 1);

        WorkoutStatsPanel statsPanel = new WorkoutStatsPanel();
        statsPanel.hashLabel.setText("#" + no);

        statsPanel.slashLabel.setText(session.getMostFrequentZone());

        statsPanel.topLeftLabel.setText(session.getTimeText());
        statsPanel.topMidLabel.setText(session.getDistanceText());
        statsPanel.topRightLabel.setText(session.getAverageSpeedText());

        statsPanel.bottomLeftLabel.setText(session.getPaceText());
        statsPanel.bottomMidLabel.setText(session.getHeartRateText());
        statsPanel.bottomRightLabel.setText(session.getCaloriesText());

        if (start) {
            // With start set the row is inserted at index 1, leaving item 0 first; otherwise it is
            // appended. In both cases selection then returns to item 0.
            pagedList.addItemAtIndex(statsPanel, 1);
        } else {
            pagedList.addItem(statsPanel);

        }

        pagedList.selectAndRefresh(0);
        pagedList.repaint();
    }

    // Update stats panel with latest data
    public static void updateWorkoutStats(Session session, WorkoutStatsPanel statsPanel) {
        // Only the six value labels change; the number and zone labels keep what addWorkoutRow
        // set.
        statsPanel.topLeftLabel.setText(session.getTimeText());
        statsPanel.topMidLabel.setText(session.getDistanceText());
        statsPanel.topRightLabel.setText(session.getAverageSpeedText());
        statsPanel.bottomLeftLabel.setText(session.getPaceText());
        statsPanel.bottomMidLabel.setText(session.getHeartRateText());
        statsPanel.bottomRightLabel.setText(session.getCaloriesText());
        statsPanel.repaint();
    }

    double pendingDistance = 0.0;
    public Runnable refreshTask = new SwitchScreenTask(this);

    public final void openIntervals(Workout workout) {
        // Saves the current details canvas before the display switches away from it.
        workoutDetailsCanvas = SportyPal.midlet.workoutDetailsCanvas;
        // The first flag is true only when the workout has a track.
        SportyPal.midlet.intervalCanvas = new SourceSelectCanvas(workout.getTrack() != null, true);
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.intervalCanvas);
        MessageDialog.getInstance().showProgress(SportyPal.midlet.intervalCanvas, SettingsStore.translate("Loading intervals..."), new EmptyTask(this));
        // The three tasks are handed to a PollingTask, the last two bound to the workout along
        // with this controller.
        new PollingTask(new SplitIntervalsTask(this, workout), new UpdateProgressTask(this, workout), new HideMessageTask(this));
    }
}

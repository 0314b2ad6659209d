/*
 * Resets the WorkoutController's canvas to a blank workout view: it zeroes the clock, month bar,
 * level and time labels, then sets the info panel, control buttons and focus from the session
 * state. Unless the sharing flag is set, the pause button is locked, the clock is stopped and the
 * month bar is emptied. The flag is then cleared, so the skip applies to a single run only.
 */
package unnamed;

final class WorkoutRefresher implements Runnable {
   private final WorkoutController screen;

   WorkoutRefresher(WorkoutController screen) {
      this.screen = screen;
   }

   public final void run() {
      if (!WorkoutController.isSharingFlag(this.screen)) {
         WorkoutController.getCanvas(this.screen).getPauseButton().setLocked(true);
         // stopClock is only called when the controller holds a clock timer.
         if (WorkoutController.getClockTimer(this.screen) != null) {
            WorkoutController.getCanvas(this.screen).getWorkout().stopClock();
         }

         WorkoutController.getCanvas(this.screen).getWorkout().getWorkoutInfo().setElapsed(0.0D);
         WorkoutController.getCanvas(this.screen).getWorkout().getWorkoutInfo().getLabel().setText(DayRecord.getLabel(0));
         WorkoutController.getCanvas(this.screen).getWorkout().getMonthSelectorBar().setValue(0.0D);
         WorkoutController.getCanvas(this.screen).getWorkout().getMonthSelectorBar().setMax(0.0D);
         WorkoutController.getCanvas(this.screen).getWorkout().getMonthSelectorBar().setText("0");
      }

      WorkoutController.setSharingFlag(this.screen, false);
      WorkoutController.getCanvas(this.screen).getTitleLabel().setText("Workout");
      String.valueOf(WorkoutController.getCanvas(this.screen).getPlanSelector().getLevel());
      WorkoutController.getCanvas(this.screen).setLevel(String.valueOf(WorkoutController.getCanvas(this.screen).getPlanSelector().getLevel()));
      // The message, second and time labels each get the label for index 0 and the text
      // "00:00:00"; only the time label's two parts are also recoloured to 65280.
      WorkoutController.getCanvas(this.screen).getMessageLabel().getFont().setText(DayRecord.getLabel(0));
      WorkoutController.getCanvas(this.screen).getMessageLabel().getValue().setText("00:00:00");
      WorkoutController.getCanvas(this.screen).getSecondLabel().getFont().setText(DayRecord.getLabel(0));
      WorkoutController.getCanvas(this.screen).getSecondLabel().getValue().setText("00:00:00");
      WorkoutController.getCanvas(this.screen).getTimeLabel().getFont().setText(DayRecord.getLabel(0));
      WorkoutController.getCanvas(this.screen).getTimeLabel().getValue().setText("00:00:00");
      WorkoutController.getCanvas(this.screen).getTimeLabel().getFont().setColor(65280);
      WorkoutController.getCanvas(this.screen).getTimeLabel().getValue().setColor(65280);

      // An exception from the info panel updates is printed, and the rest of the refresh still
      // runs.
      try {
         WorkoutController.getCanvas(this.screen).getInfoPanel().clear();
         WorkoutController.getCanvas(this.screen).getInfoPanel().setActive(false);
         // The panel has just been cleared and deactivated. With no session state it is
         // reactivated with both indicators off. A session that is not running but paused or
         // stopped turns off only indicator 2 and stays inactive. A finished session that is
         // neither paused nor stopped gets both indicators off and reactivation. A running session
         // stays cleared and inactive.
         if (WorkoutController.getSessionOf(this.screen).getSessionState() == null) {
            WorkoutController.getCanvas(this.screen).getInfoPanel().setIndicator(1, false);
            WorkoutController.getCanvas(this.screen).getInfoPanel().setIndicator(2, false);
            WorkoutController.getCanvas(this.screen).getInfoPanel().setActive(true);
         } else if (!WorkoutController.getSessionOf(this.screen).getSessionState().isRunning()) {
            if (!WorkoutController.getSessionOf(this.screen).getSessionState().isPaused() && !WorkoutController.getSessionOf(this.screen).getSessionState().isStopped()) {
               if (WorkoutController.getSessionOf(this.screen).getSessionState().isFinished()) {
                  WorkoutController.getCanvas(this.screen).getInfoPanel().setIndicator(1, false);
                  WorkoutController.getCanvas(this.screen).getInfoPanel().setIndicator(2, false);
                  WorkoutController.getCanvas(this.screen).getInfoPanel().setActive(true);
               }
            } else {
               WorkoutController.getCanvas(this.screen).getInfoPanel().setIndicator(2, false);
            }
         }
      } catch (Exception e) {
         Exception error = e;
         e.printStackTrace();
      }

      // Stats are refreshed and the controls disabled first, so the branch below can re-enable
      // only what suits the current session state.
      this.screen.refreshStats(true);
      this.screen.disableControls();
      WorkoutController.getCanvas(this.screen).getButtonPanel().setVisible(true);
      // Paused unlocks pause and stop; a running state enables resume; anything else unlocks only
      // stop.
      if (this.screen.getSession().isPaused()) {
         WorkoutController.getCanvas(this.screen).getPauseButton().setLocked(false);
         WorkoutController.getCanvas(this.screen).getStopButton().setLocked(false);
      } else if (this.screen.getSession().isRunningState()) {
         WorkoutController.getCanvas(this.screen).getResumeButton().setEnabled(true);
      } else {
         WorkoutController.getCanvas(this.screen).getStopButton().setLocked(false);
      }

      WorkoutController.getCanvas(this.screen).getSessionView().refresh();
      // Focus goes back to the info panel if it is selected, otherwise to the pause button, and
      // failing both, resetView is called.
      if (WorkoutController.getCanvas(this.screen).getWorkout().getInfoPanel().isSelected()) {
         WorkoutController.getCanvas(this.screen).showSelected(WorkoutController.getCanvas(this.screen).getWorkout().getInfoPanel());
      } else if (WorkoutController.getCanvas(this.screen).getPauseButton().isSelected()) {
         WorkoutController.getCanvas(this.screen).showSelected(WorkoutController.getCanvas(this.screen).getPauseButton());
      } else {
         this.screen.resetView();
      }

      // One repaint at the end shows all the changes above together.
      WorkoutController.getCanvas(this.screen).repaint();
   }
}

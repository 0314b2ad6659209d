/*
 * Resets the workout screen once the GPS has stopped. With WorkoutTracker.debugEnabled set, it
 * only shows a timed warning. If the confirm-upload flag is set, it clears the flag and skips the
 * reset. Otherwise it hides the start button and zeroes every header gauge and stats row. It then
 * rebuilds the indicator selection, refreshes the labels and controls, and shows buttons that
 * depend on the session state on non-touch screens. Finally it moves focus to a visible start
 * button or shows the controller's displayable, and repaints.
 */
package unnamed;

import view.SportyPal;

final class StopWorkoutTask implements Runnable {
   private final WorkoutController controller;

   StopWorkoutTask(WorkoutController controller) {
      this.controller = controller;
   }

   public final void run() {
      if(WorkoutTracker.debugEnabled) {
         // In debug mode nothing is reset. The controller's onCancel is passed to the warning
         // along with a duration of 3.0.
         MessageDialog.getInstance().showWarningTimed(WorkoutController.getCanvas(this.controller), SettingsStore.translate("GPS stoping is in progress...\nIf you don\'t want to wait, restart the application"), 3.0D, this.controller.onCancel);
      } else {
         // This focus move comes before the confirm-upload check, so it also happens on the run
         // that only clears that flag.
         if(WorkoutController.getCanvas(this.controller).getStartButton().isVisible()) {
            WorkoutController.getCanvas(this.controller).setFocus(WorkoutController.getCanvas(this.controller).getStartButton());
         }

         // The flag is used up once: this run clears it and skips the reset, and the next run does
         // the full reset.
         if(WorkoutController.isConfirmUpload(this.controller)) {
            WorkoutController.setConfirmUpload(this.controller, false);
         } else {
            // getFocus must return an item here, or the call throws before any reset is done.
            WorkoutController.getCanvas(this.controller).getFocus().onFocusLost();
            WorkoutController.getCanvas(this.controller).getStartButton().setVisible(false);
            // The searching state is shown only while the controller still has a clock timer.
            if(WorkoutController.getClockTimer(this.controller) != null) {
               WorkoutController.getCanvas(this.controller).getHeader().showSearching();
            }

            // Every distance display goes back to the preferred-unit format of 0, and every time
            // display goes back to "00:00:00".
            WorkoutController.getCanvas(this.controller).getHeader().getHeartGauge().setProgress(0.0D);
            WorkoutController.getCanvas(this.controller).getHeader().getHeartGauge().getLabel().setText(RouteViewUnits.formatPreferredDistance(0));
            WorkoutController.getCanvas(this.controller).getHeader().getProgressBar().setCurrentValue(0.0D);
            WorkoutController.getCanvas(this.controller).getHeader().getProgressBar().setTargetValue(0.0D);
            WorkoutController.getCanvas(this.controller).getHeader().getProgressBar().setText("0");
            WorkoutController.getCanvas(this.controller).getWorkoutLabel().setText("Workout");
            String.valueOf(WorkoutController.getCanvas(this.controller).getNavigator().getSportIndex());
            WorkoutController.getCanvas(this.controller).setTypeIcon(String.valueOf(WorkoutController.getCanvas(this.controller).getNavigator().getSportIndex()));
            WorkoutController.getCanvas(this.controller).getElapsedStats().getDistanceValue().setText(RouteViewUnits.formatPreferredDistance(0));
            WorkoutController.getCanvas(this.controller).getElapsedStats().getTimeValue().setText("00:00:00");
            WorkoutController.getCanvas(this.controller).getRemainingStats().getDistanceValue().setText(RouteViewUnits.formatPreferredDistance(0));
            WorkoutController.getCanvas(this.controller).getRemainingStats().getTimeValue().setText("00:00:00");
            WorkoutController.getCanvas(this.controller).getDifferenceStats().getDistanceValue().setText(RouteViewUnits.formatPreferredDistance(0));
            WorkoutController.getCanvas(this.controller).getDifferenceStats().getTimeValue().setText("00:00:00");
            // The difference values also get their colour set back to 65280.
            WorkoutController.getCanvas(this.controller).getDifferenceStats().getDistanceValue().setColor(65280);
            WorkoutController.getCanvas(this.controller).getDifferenceStats().getTimeValue().setColor(65280);

            try {
               // Rebuilds the indicator selection: index 0 is always selected, 1 when the session
               // has an activity, and 2 when that activity also has calories. With no activity
               // only 0 is selected, so the group is locked; an activity with calories selects 0,
               // 1 and 2 and leaves the group unlocked. Any exception in these steps is swallowed
               // so the rest of the reset still runs, and the selection may then be only partly
               // applied.
               WorkoutController.getCanvas(this.controller).getHeader().getIndicators().selectNext();
               WorkoutController.getCanvas(this.controller).getHeader().getIndicators().setLocked(false);
               WorkoutController.getCanvas(this.controller).getHeader().getIndicators().setSelected(0, true);
               if(WorkoutController.getSessionOf(this.controller).getActivity() != null) {
                  WorkoutController.getCanvas(this.controller).getHeader().getIndicators().setSelected(1, true);
                  if(WorkoutController.getSessionOf(this.controller).getActivity().hasCalories) {
                     WorkoutController.getCanvas(this.controller).getHeader().getIndicators().setSelected(2, true);
                  }
               }

               if(!WorkoutController.getCanvas(this.controller).getHeader().getIndicators().hasMultipleSelected()) {
                  WorkoutController.getCanvas(this.controller).getHeader().getIndicators().setLocked(true);
               }

               WorkoutController.getCanvas(this.controller).getHeader().getIndicators().applySelection();
            } catch (Exception ignored) {
               ;
            }

            // The canvas is refreshed first, then the labels, then the controls; the button
            // visibility below is set after resetControls.
            WorkoutController.refreshWorkoutCanvas(this.controller);
            this.controller.updateLabels();
            this.controller.resetControls();
            // Only screens without usable touch get these buttons. A paused session shows both
            // start and stop, a started one defers to updateButtons, and any other state shows
            // only stop.
            if(!WorkoutController.getCanvas(this.controller).isTouchUsable()) {
               if(this.controller.getSession().isPaused()) {
                  WorkoutController.getCanvas(this.controller).getStartButton().setVisible(true);
                  WorkoutController.getCanvas(this.controller).getStopButton().setVisible(true);
               } else if(this.controller.getSession().isStarted()) {
                  this.controller.updateButtons();
               } else {
                  WorkoutController.getCanvas(this.controller).getStopButton().setVisible(true);
               }
            }

            // The header start button takes priority over the canvas start button. Each gets focus
            // only when no message dialog is attached. When neither is visible, the controller's
            // displayable is shown instead.
            WorkoutController.getCanvas(this.controller).getFocus().onFocusLost();
            if(WorkoutController.getCanvas(this.controller).getHeader().getStartButton().isVisible()) {
               if(!MessageDialog.getInstance().isAttached()) {
                  WorkoutController.getCanvas(this.controller).setFocus(WorkoutController.getCanvas(this.controller).getHeader().getStartButton());
               }
            } else if(WorkoutController.getCanvas(this.controller).getStartButton().isVisible()) {
               if(!MessageDialog.getInstance().isAttached()) {
                  WorkoutController.getCanvas(this.controller).setFocus(WorkoutController.getCanvas(this.controller).getStartButton());
               }
            } else {
               this.controller.showDisplayable();
            }

            WorkoutController.getCanvas(this.controller).repaint();
         }
      }
   }
}

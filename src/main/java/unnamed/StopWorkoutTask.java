package unnamed;

import view.SportyPal;

final class StopWorkoutTask implements Runnable {
   private final WorkoutController controller;

   StopWorkoutTask(WorkoutController controller) {
      this.controller = controller;
   }

   /**
    * In debug mode only a timed warning (duration 3.0) is shown, followed by the cancel action;
    * none of the dashboard reset below happens.
    */
   public final void run() {
      if(WorkoutTracker.debugEnabled) {
         MessageDialog.getInstance().showWarningTimed(WorkoutController.getCanvas(this.controller), SettingsStore.translate("GPS stoping is in progress...\nIf you don\'t want to wait, restart the application"), 3.0D, this.controller.onCancel);
      } else {
         if(WorkoutController.getCanvas(this.controller).getPrimaryButton().isVisible()) {
            WorkoutController.getCanvas(this.controller).setFocus(WorkoutController.getCanvas(this.controller).getPrimaryButton());
         }

         // A pending upload confirmation is used up here: the flag is cleared and the dashboard is
         // left alone this one time.
         if(WorkoutController.isConfirmUpload(this.controller)) {
            WorkoutController.setConfirmUpload(this.controller, false);
         } else {
            // Otherwise the whole dashboard returns to its zero state, starting with the canvas
            // losing focus and the primary button being hidden.
            SportyPal.midlet.bikeCanvas.onFocusLost();
            WorkoutController.getCanvas(this.controller).getPrimaryButton().setVisible(false);
            // The plan is cleared only while a clock timer exists.
            if(WorkoutController.getClockTimer(this.controller) != null) {
               WorkoutController.getCanvas(this.controller).getDashboard().clearPlan();
            }

            WorkoutController.getCanvas(this.controller).getDashboard().getSpeedPanel().setSpeed(0.0D);
            WorkoutController.getCanvas(this.controller).getDashboard().getSpeedPanel().getSpeedLabel().setText(RouteViewUnits.formatPreferredDistance(0));
            WorkoutController.getCanvas(this.controller).getDashboard().getDistanceCell().setValue(0.0D);
            WorkoutController.getCanvas(this.controller).getDashboard().getDistanceCell().setAverage(0.0D);
            WorkoutController.getCanvas(this.controller).getDashboard().getDistanceCell().setText("0");
            WorkoutController.getCanvas(this.controller).getTitleLabel().setText("Workout");
            String.valueOf(WorkoutController.getCanvas(this.controller).getSportType().getTypeId());
            WorkoutController.getCanvas(this.controller).setTitle(String.valueOf(WorkoutController.getCanvas(this.controller).getSportType().getTypeId()));
            WorkoutController.getCanvas(this.controller).getDistanceRow().getValueLabel().setText(RouteViewUnits.formatPreferredDistance(0));
            WorkoutController.getCanvas(this.controller).getDistanceRow().getCaptionLabel().setText("00:00:00");
            WorkoutController.getCanvas(this.controller).getTimeRow().getValueLabel().setText(RouteViewUnits.formatPreferredDistance(0));
            WorkoutController.getCanvas(this.controller).getTimeRow().getCaptionLabel().setText("00:00:00");
            WorkoutController.getCanvas(this.controller).getPaceRow().getValueLabel().setText(RouteViewUnits.formatPreferredDistance(0));
            WorkoutController.getCanvas(this.controller).getPaceRow().getCaptionLabel().setText("00:00:00");
            WorkoutController.getCanvas(this.controller).getPaceRow().getValueLabel().setColor(65280);
            WorkoutController.getCanvas(this.controller).getPaceRow().getCaptionLabel().setColor(65280);

            // Indicator failures are swallowed so that the layout refresh, label update, button
            // setup and repaint below still happen.
            try {
               WorkoutController.getCanvas(this.controller).getIndicators().reset();
               WorkoutController.getCanvas(this.controller).getIndicators().setActive(false);
               // Indicator 0 is always on; indicator 1 needs an activity, and indicator 2 also
               // needs heart rate enabled on that activity.
               WorkoutController.getCanvas(this.controller).getIndicators().setIndicator(0, true);
               if(WorkoutController.getSessionOf(this.controller).getActivity() != null) {
                  WorkoutController.getCanvas(this.controller).getIndicators().setIndicator(1, true);
                  if(WorkoutController.getSessionOf(this.controller).getActivity().heartRateEnabled) {
                     WorkoutController.getCanvas(this.controller).getIndicators().setIndicator(2, true);
                  }
               }

               // Indicators are activated only when they are not yet ready.
               if(!WorkoutController.getCanvas(this.controller).getIndicators().isReady()) {
                  WorkoutController.getCanvas(this.controller).getIndicators().setActive(true);
               }

               WorkoutController.getCanvas(this.controller).getIndicators().start();
            } catch (Exception ignored) {
               ;
            }

            WorkoutController.refreshWorkoutCanvas(this.controller);
            this.controller.updateLabels();
            this.controller.resetControls();
            // Button visibility is set only on non-touch screens: a paused session shows both
            // buttons, a started one defers to updateButtons, and otherwise only the secondary
            // button is shown.
            if(!WorkoutController.getCanvas(this.controller).isTouchUsable()) {
               if(this.controller.getSession().isPaused()) {
                  WorkoutController.getCanvas(this.controller).getPrimaryButton().setVisible(true);
                  WorkoutController.getCanvas(this.controller).getSecondaryButton().setVisible(true);
               } else if(this.controller.getSession().isStarted()) {
                  this.controller.updateButtons();
               } else {
                  WorkoutController.getCanvas(this.controller).getSecondaryButton().setVisible(true);
               }
            }

            // Focus goes to the overlay button first, then to the primary button, and never while
            // a dialog is attached; with neither button visible the displayable is shown instead.
            WorkoutController.getCanvas(this.controller).getFocus().onFocusLost();
            if(WorkoutController.getCanvas(this.controller).getDashboard().getOverlayButton().isVisible()) {
               if(!MessageDialog.getInstance().isAttached()) {
                  WorkoutController.getCanvas(this.controller).setFocus(WorkoutController.getCanvas(this.controller).getDashboard().getOverlayButton());
               }
            } else if(WorkoutController.getCanvas(this.controller).getPrimaryButton().isVisible()) {
               if(!MessageDialog.getInstance().isAttached()) {
                  WorkoutController.getCanvas(this.controller).setFocus(WorkoutController.getCanvas(this.controller).getPrimaryButton());
               }
            } else {
               this.controller.showDisplayable();
            }

            WorkoutController.getCanvas(this.controller).repaint();
         }
      }
   }
}

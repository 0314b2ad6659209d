/*
 * Handles a request to end the workout. When the sensor hub reports connection status 10 and the
 * session has started, it runs the lap action if the start button is visible, or otherwise sets
 * the pause toggle to 1 and runs the stop action. In any other state it asks for confirmation and
 * hands a CleanupTask built from this action to the dialog.
 */
package unnamed;

final class EndWorkoutAction implements Runnable {
   private final WorkoutController controller;

   EndWorkoutAction(WorkoutController controller) {
      this.controller = controller;
   }

   public final void run() {
      if(WorkoutController.getSessionOf(this.controller).getSensorHub().getConnectionStatus() == 10 && WorkoutController.getSessionOf(this.controller).isStarted()) {
         if(WorkoutController.getCanvas(this.controller).getStartButton().isVisible()) {
            WorkoutController.getInstance().onLap.run();
         } else {
            WorkoutController.getCanvas(this.controller).getPauseToggleButton().setValue(1);
            WorkoutController.getInstance().onStop.run();
         }
      } else {
         MessageDialog.getInstance().showQuestion(WorkoutController.getCanvas(this.controller), SettingsStore.translate("Are you sure you want to end the workout ?"), new CleanupTask(this), (Runnable)null);
      }
   }

   /**
    * Static accessor for the controller an action holds, for package code that receives only the
    * action.
    */
   static WorkoutController getWorkoutScreen(EndWorkoutAction action) {
      return action.controller;
   }
}

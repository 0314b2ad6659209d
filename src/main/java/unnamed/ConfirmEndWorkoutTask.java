/*
 * Asks over the workout canvas for confirmation to end the workout, passing the controller's
 * onDiscard action and null as the other action.
 */
package unnamed;

final class ConfirmEndWorkoutTask implements Runnable {
   private final WorkoutController controller;

   ConfirmEndWorkoutTask(WorkoutController controller) {
      this.controller = controller;
   }

   public final void run() {
      MessageDialog.getInstance().showQuestion(WorkoutController.getCanvas(this.controller), SettingsStore.translate("Are you sure you want to end the workout ?"), this.controller.onDiscard, (Runnable)null);
   }
}

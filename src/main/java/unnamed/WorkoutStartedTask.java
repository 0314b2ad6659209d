package unnamed;

/**
 * Acts only when the pause toggle's value is 1. It pauses the workout, resets controls, and shows
 * both the start and stop buttons whatever the touch support. It focuses the start button when no
 * message dialog is attached, then repaints.
 */
final class WorkoutStartedTask implements Runnable {
   private final WorkoutController controller;

   WorkoutStartedTask(WorkoutController controller) {
      this.controller = controller;
   }

   public final void run() {
      if(WorkoutController.getCanvas(this.controller).getPauseToggleButton().getValue() == 1) {
         this.controller.pauseWorkout();
         this.controller.resetControls();
         WorkoutController.getCanvas(this.controller).getStartButton().setVisible(true);
         WorkoutController.getCanvas(this.controller).getStopButton().setVisible(true);
         if(!MessageDialog.getInstance().isAttached()) {
            WorkoutController.getCanvas(this.controller).getFocus().onFocusLost();
            WorkoutController.getCanvas(this.controller).setFocus(WorkoutController.getCanvas(this.controller).getStartButton());
         }

         WorkoutController.getCanvas(this.controller).repaint();
      }

   }
}

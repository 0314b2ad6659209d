/*
 * Acts only when the pause toggle's value is 1. It pauses the workout, resets controls, shows the
 * start button, and shows the stop button only on screens without usable touch. It then focuses
 * the start button and repaints.
 */
package unnamed;

final class WorkoutResumeTask implements Runnable {
   private final WorkoutController controller;

   WorkoutResumeTask(WorkoutController controller) {
      this.controller = controller;
   }

   public final void run() {
      if(WorkoutController.getCanvas(this.controller).getPauseToggleButton().getValue() == 1) {
         this.controller.pauseWorkout();
         this.controller.resetControls();
         WorkoutController.getCanvas(this.controller).getStartButton().setVisible(true);
         if(!WorkoutController.getCanvas(this.controller).isTouchUsable()) {
            WorkoutController.getCanvas(this.controller).getStopButton().setVisible(true);
         }

         // Focus moves only when no message dialog is attached. The current holder is told it lost
         // focus before the start button takes over.
         if(!MessageDialog.getInstance().isAttached()) {
            WorkoutController.getCanvas(this.controller).getFocus().onFocusLost();
            WorkoutController.getCanvas(this.controller).setFocus(WorkoutController.getCanvas(this.controller).getStartButton());
         }

         WorkoutController.getCanvas(this.controller).repaint();
      }

   }
}

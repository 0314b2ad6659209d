/*
 * Puts the workout screen back into the running state: it resets controls and buttons, sets the
 * pause toggle to 0, and resumes the session if it is paused. It then shows the controller's
 * displayable and refreshes the view.
 */
package unnamed;

final class WorkoutFinishTask implements Runnable {
   private final WorkoutController controller;

   WorkoutFinishTask(WorkoutController controller) {
      this.controller = controller;
   }

   public final void run() {
      this.controller.resetControls();
      this.controller.updateButtons();
      WorkoutController.getCanvas(this.controller).getPauseToggleButton().setValue(0);
      if(this.controller.getSession().isPaused()) {
         WorkoutController.getInstance().resumeWorkout();
      }

      this.controller.showDisplayable();
      this.controller.refreshView();
   }
}

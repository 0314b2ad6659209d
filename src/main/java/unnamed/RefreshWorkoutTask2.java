/*
 * Releases the shared message dialog, shows the workout canvas's bottom menu as an overlay, and
 * then repaints the canvas so the overlay appears.
 */
package unnamed;

final class RefreshWorkoutTask2 implements Runnable {
   private final WorkoutController controller;

   RefreshWorkoutTask2(WorkoutController controller) {
      this.controller = controller;
   }

   public final void run() {
      MessageDialog.getInstance().release();
      WorkoutController.getCanvas(this.controller).showOverlay(WorkoutController.getCanvas(this.controller).getBottomMenu());
      WorkoutController.getCanvas(this.controller).repaint();
   }
}

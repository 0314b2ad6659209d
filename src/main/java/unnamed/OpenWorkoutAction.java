/*
 * Starts a session on the current WorkoutController with a null workout, then shows the workout
 * canvas.
 */
package unnamed;

import view.base.SportyPal;

final class OpenWorkoutAction implements Runnable {
   OpenWorkoutAction(ProgressScreenUpdater screen) {
   }

   @Override
   public final void run() {
      WorkoutController controller = WorkoutController.getCurrent();
      controller.startSession((Workout)null);
      SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutCanvas);
   }
}

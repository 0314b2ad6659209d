/*
 * Runnable that switches the midlet back to its workout canvas.
 */
package view;

final class BackToWorkoutAction implements Runnable {
   BackToWorkoutAction(SpeedometerCanvas owner) {
   }

   public final void run() {
      SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutCanvas);
   }
}

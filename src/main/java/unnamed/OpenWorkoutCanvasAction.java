/*
 * Switches the display to the workout canvas and does nothing else.
 */
package unnamed;

import view.base.SportyPal;

final class OpenWorkoutCanvasAction implements Runnable {
   OpenWorkoutCanvasAction(MapRouteController controller) {
   }

   @Override
   public final void run() {
      SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutCanvas);
   }
}

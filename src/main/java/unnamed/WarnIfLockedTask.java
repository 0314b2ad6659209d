/*
 * Plays a warning sound and does nothing else when the pause toggle was changed by the user. In
 * every other case it runs the controller's onSplit action.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

import view.SportyPal;

final class WarnIfLockedTask implements Runnable {
   private final WorkoutController controller;

   WarnIfLockedTask(WorkoutController controller) {
      this.controller = controller;
   }

   public final void run() {
      if(WorkoutController.getCanvas(this.controller).getPauseToggleButton().isByUser()) {
         SportyPal.midlet.playSound(AlertType.WARNING);
      } else {
         this.controller.onSplit.run();
      }
   }
}

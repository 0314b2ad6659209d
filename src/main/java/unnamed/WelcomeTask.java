/*
 * Switches the MIDlet's display to its wellcomScreen.
 */
package unnamed;

import view.SportyPal;

final class WelcomeTask implements Runnable {
   WelcomeTask(Actions actions) {
   }

   public final void run() {
      SportyPal.midlet.switchDisplayable(SportyPal.midlet.wellcomScreen);
   }
}

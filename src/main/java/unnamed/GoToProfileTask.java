/*
 * Releases the shared message dialog, records the profile canvas's parent screen as the
 * registration parent, and then shows the main register canvas.
 */
package unnamed;

import view.base.SportyPal;

/** Task: navigates to the profile/registration screen. */
final class GoToProfileTask
        implements Runnable {
   GoToProfileTask( RegistrationHandler validator ) {
   }

   public final void run() {
      MessageDialog.getInstance().release();
      RegistrationState.getInstance().setParentScreen( SportyPal.midlet.profileCanvas.getParentScreen() );
      SportyPal.midlet.switchDisplayable( SportyPal.midlet.mainRegisterCanvas );
   }
}

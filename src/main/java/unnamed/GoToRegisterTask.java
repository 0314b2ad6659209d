package unnamed;

import view.base.SportyPal;

/** Task: navigates to the registration form screen. */
final class GoToRegisterTask
        implements Runnable {
   GoToRegisterTask( RegistrationHandler validator ) {
   }

   public final void run() {
      // Switches screens directly, without dismissing any open dialog.
      SportyPal.midlet.switchDisplayable( SportyPal.midlet.mainRegisterCanvas );
   }
}

/*
 * Releases the shared message dialog, then switches the display to the welcome screen; the
 * constructor argument is not kept.
 */
package unnamed;

import view.base.SportyPal;

/** Task: navigates to the welcome screen. */
final class GoToWelcomeTask
        implements Runnable {
   GoToWelcomeTask( LicenseController view ) {
   }

   public final void run() {
      MessageDialog.getInstance().release();
      SportyPal.midlet.switchDisplayable( SportyPal.midlet.wellcomScreen );
   }
}

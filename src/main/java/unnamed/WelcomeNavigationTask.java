/*
 * Dismisses the shared message dialog, then switches the MIDlet's display to its welcome screen;
 * the manager argument is not stored.
 */
package unnamed;

import view.SportyPal;

final class WelcomeNavigationTask implements Runnable {
    WelcomeNavigationTask(ActivationManager manager) {}
    public final void run() {
        MessageDialog.getInstance().release();
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.wellcomScreen);
    }
}

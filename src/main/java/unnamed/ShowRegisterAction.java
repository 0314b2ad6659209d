/*
 * Marks the user as logged out and clears the licence modules before showing the main registration
 * canvas.
 */
package unnamed;

import view.base.SportyPal;

final class ShowRegisterAction implements Runnable {
    ShowRegisterAction(ActionRegistry registry) {
    }

    public final void run() {
        SettingsStore.getInstance().setLoggedIn(false);
        LicenceStore.getInstance();
        LicenceStore.clearModules();

        SportyPal.midlet.switchDisplayable(SportyPal.midlet.mainRegisterCanvas);
    }
}

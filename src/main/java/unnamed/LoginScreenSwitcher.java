/*
 * Shows the registration screen when SettingsStore reports no logged-in user, and the log-off
 * screen otherwise. The constructor argument is ignored.
 */
package unnamed;

import view.SportyPal;

final class LoginScreenSwitcher implements Runnable {

    LoginScreenSwitcher(WorkoutScreenController2 controller) {
    }

    public final void run() {
        if (!SettingsStore.getInstance().isLogged()) {
            SportyPal.midlet.switchDisplayable(SportyPal.midlet.mainRegisterCanvas);
        } else {
            SportyPal.midlet.switchDisplayable(SportyPal.midlet.logOffCanvas);
        }
    }
}

/*
 * Switches the midlet's display to the log-off canvas when a user is logged in, and to the
 * register canvas otherwise.
 */
package unnamed;

import view.base.SportyPal;

final class AccountNavigationAction implements Runnable {
	AccountNavigationAction(SettingsManager manager) {
	}

	public final void run() {
		if (!SettingsStore.getInstance().isLogged()) {
			SportyPal.midlet.switchDisplayable(SportyPal.midlet.mainRegisterCanvas);
		} else {
			SportyPal.midlet.switchDisplayable(SportyPal.midlet.logOffCanvas);
		}

	}
}

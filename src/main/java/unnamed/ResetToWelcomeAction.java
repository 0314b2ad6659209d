/*
 * Returns to the welcome screen. When the profile form's current view is open, it first saves
 * settings, rebuilds the midlet's canvases, loads settings again and marks that view closed, in
 * that order.
 */
package unnamed;

import view.base.SportyPal;

final class ResetToWelcomeAction implements Runnable {
	private final SettingsManager screen;

	ResetToWelcomeAction(SettingsManager screen) {
		this.screen = screen;
	}

	public final void run() {
		if (SettingsManager.getProfileForm(this.screen).getCanvas().getCurrentView().isOpen()) {
			SettingsManager.getInstance().saveSettings();
			SportyPal.midlet.reconstructCanvasses();
			SettingsManager.getInstance().loadSettings();
			SettingsManager.getProfileForm(this.screen).getCanvas().getCurrentView()
					.setOpen(false);
		}

		// Runs whether or not the view was open.
		SportyPal.midlet.switchDisplayable(SportyPal.midlet.wellcomScreen);
	}
}

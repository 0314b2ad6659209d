/*
 * Gates a heart-rate feature on login and licence checks. A logged-in user with access triggers
 * the shared SettingsManager's resetProfile. A logged-in user without access is asked whether to
 * request a trial, and a logged-out user gets a warning.
 */
package unnamed;

final class HeartRateTrialAction implements Runnable {
	private final SettingsManager screen;

	HeartRateTrialAction(SettingsManager screen) {
		this.screen = screen;
	}

	public final void run() {
		if (SettingsStore.getInstance().isLogged()) {
			LicenceStore licences = LicenceStore.getInstance();
			JsonObject module = licences.findModule(5);

			boolean hasHeartRate;
			// Access is true only when module 5 exists and either trial 5 is held, or licence 5 is
			// held and isActive(3) is true. For example, module found, no trial, licence held but
			// isActive(3) false gives false.
			evaluate: {
				if (module != null) {

					if (!licences.hasTrial(5)) {
						if (!licences.hasLicence(5) || !licences.isActive(3)) {
							hasHeartRate = false;
							break evaluate;
						}
					}

					hasHeartRate = true;
					break evaluate;
				}

				hasHeartRate = false;
			}

			if (hasHeartRate)
				SettingsManager.getInstance().resetProfile();
			else
				MessageDialog.getInstance().showQuestion(
						SettingsManager.getProfileForm(this.screen),
						SettingsStore
								.translate("This feature requires a heart rate add-on which you currently do not have. Would you like to request a trial?"),
						SettingsManager.getStopTask(this.screen), (Runnable) null);

		} else
			MessageDialog.getInstance().showWarning(SettingsManager.getProfileForm(this.screen),
					"You need to login first in order to use this future!", (double) 3,
					(Runnable) null);
	}
}

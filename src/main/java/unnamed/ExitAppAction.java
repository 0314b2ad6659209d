/*
 * Calls resetProfile on the shared SettingsManager and ignores the constructor argument.
 */
package unnamed;

final class ExitAppAction implements Runnable {
	ExitAppAction(SettingsManager manager) {
	}

	public final void run() {
		SettingsManager.getInstance().resetProfile();
	}
}

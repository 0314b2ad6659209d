/*
 * A task that asks the shared SettingsManager to reset its settings when they are empty.
 */
package unnamed;

final class ControllerDispatch implements Runnable {
	ControllerDispatch(SettingsManager manager) {
	}

	public final void run() {
		SettingsManager.getInstance().resetSettingsIfEmpty();
	}
}

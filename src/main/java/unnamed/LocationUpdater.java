/*
 * Sets the weather view's updating label to the translated "Updating location ..." text and
 * repaints it.
 */
package unnamed;

final class LocationUpdater implements Runnable {
	private final WeatherController owner;

	LocationUpdater(WeatherController controller) {
		this.owner = controller;
	}

	public final void run() {
		WeatherController.getView(owner).getUpdatingLabel().setText(SettingsStore.translate("Updating location ...")).repaint();
	}
}

/*
 * Handles a successful location fix. It reads the tracker's averaged latitude and longitude, shows
 * "Location updated.", then requests weather for that point.
 */
package unnamed;

final class LocationUpdateTask implements Runnable {
    private final WeatherController owner;

    LocationUpdateTask(WeatherController owner) {
        this.owner = owner;
    }

    public final void run() {
        // The update timer must be non-null here; unlike the failure task, this path does not
        // check it.
        double latitude = WeatherController.getUpdateTimer(owner).getAverageCoordinates().getLatitude();
        double longitude = WeatherController.getUpdateTimer(owner).getAverageCoordinates().getLongitude();
        WeatherController.getView(owner).getUpdatingLabel().setText("Location updated.").repaint();
        WeatherController.fetchWeather(owner, latitude, longitude);
    }
}

/*
 * Runs the owner's weather task only when the update timer reports connection status 16; any other
 * status does nothing.
 */
package unnamed;

final class ConnectionCheckTask implements Runnable {
    private final WeatherController owner;

    ConnectionCheckTask(WeatherController owner) {
        this.owner = owner;
    }

    public final void run() {
        if (WeatherController.getUpdateTimer(owner).getConnectionStatus() == 16) {
            WeatherController.getWeatherTask(owner).run();
        }

    }
}

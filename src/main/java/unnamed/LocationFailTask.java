/*
 * Handles a failed location fix. The updating label is set to "Location not updated." even when no
 * tracker exists. If the tracker is still running, it is paused, GPS is stopped, and the owner's
 * reference is cleared.
 */
package unnamed;

final class LocationFailTask implements Runnable {
    private final WeatherController owner;

    LocationFailTask(WeatherController owner) {
        this.owner = owner;
    }

    public final void run() {
        WeatherController.getView(owner).getUpdatingLabel().setText("Location not updated.").repaint();
        if (WeatherController.getUpdateTimer(owner) != null && !WeatherController.getUpdateTimer(owner).isPaused()) {
            WeatherController.getUpdateTimer(owner).pause();
            WeatherController.getUpdateTimer(owner).stopGps();
            WeatherController.setUpdateTimerNull(owner, (GpsTracker) null);
        }

    }

}

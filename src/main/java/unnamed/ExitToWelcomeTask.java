/*
 * Leaves the weather screen for the welcome screen. If the GPS update timer exists and is not
 * paused, it is first paused, GPS is stopped, and the owner's reference to it is cleared.
 */
package unnamed;

import view.SportyPal;

final class ExitToWelcomeTask implements Runnable {
    private final WeatherController owner;

    ExitToWelcomeTask(WeatherController owner) {
        this.owner = owner;
    }

    public final void run() {
        if (WeatherController.getUpdateTimer(owner) != null && !WeatherController.getUpdateTimer(owner).isPaused()) {
            WeatherController.getUpdateTimer(owner).pause();
            WeatherController.getUpdateTimer(owner).stopGps();
            WeatherController.setUpdateTimerNull(owner, (GpsTracker) null);
        }

        SportyPal.midlet.switchDisplayable(SportyPal.midlet.wellcomScreen);
    }
}

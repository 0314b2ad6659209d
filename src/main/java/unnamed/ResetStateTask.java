/*
 * Resets the weather screen. It displays null weather, marks that no request is in progress, then
 * starts polling with a history refresh task.
 */
package unnamed;

final class ResetStateTask implements Runnable {
    private final WeatherController owner;

    ResetStateTask(WeatherController owner) {
        this.owner = owner;
    }

    public final void run() {
        WeatherController.displayWeather(owner, (JsonObject) null);
        WeatherController.setRequestInProgress(owner, false);
        new PollingTask(new RefreshHistoryTask(this));
    }

    /**
     * Package-level access to the weather controller.
     */
    static WeatherController getOwner(ResetStateTask task) {
        return task.owner;
    }

}

/*
 * Refreshes the weather for the owner of the given ResetStateTask, then starts weather updates for
 * that same owner.
 */
package unnamed;

final class RefreshHistoryTask implements Runnable {

    private final ResetStateTask history;

    RefreshHistoryTask(ResetStateTask history) {
        this.history = history;
    }

    public final void run() {
        WeatherController.refreshWeather(ResetStateTask.getOwner(this.history));
        WeatherController.startUpdates(ResetStateTask.getOwner(this.history));
    }
}

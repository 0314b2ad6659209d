/*
 * Rebuilds the view's sport settings from the stored workout type, resets the displays and
 * refreshes the stats. It then sets the badge image keyed by the new sport index as a string.
 */
package unnamed;

final class UpdateCounterTask implements Runnable {
    private final TripSummaryController screen;

    UpdateCounterTask(TripSummaryController tripSummaryController) {
        this.screen = tripSummaryController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TripSummaryController.getView(this.screen).setSettings(new Sport(SettingsStore.getInstance().getWorkoutType()));
        TripSummaryController.resetDisplays(this.screen);
        this.screen.refreshStats();
        TripSummaryController.setBadgeImage(this.screen, String.valueOf(TripSummaryController.getView(this.screen).getSettings().getSportIndex()));
    }
}

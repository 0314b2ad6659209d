package unnamed;

/**
 * Shows the updating message and replaces summaryTop. It then hands the stop and start tasks to a
 * PollingTask.
 */
final class UpdateStarter implements Runnable
{
    private final ProgressScreenUpdater owner;

    UpdateStarter(ProgressScreenUpdater owner) {
        this.owner = owner;
    }

    public final void run() {
        MessageDialog.getInstance().showInfo(ProgressScreenUpdater.getMainForm(this.owner), SettingsStore.translate("Updating..."));
        this.owner.summaryTop = new ApiClient();
        new PollingTask(new StopTask(this), new StartTask(this));
    }

    /**
     * Gives the nested tasks access to the updater.
     */
    static ProgressScreenUpdater getOwner(UpdateStarter client) {
        return client.owner;
    }
}

package unnamed;

/**
 * Shows the updating message and replaces summaryTop. It then hands the stop and start tasks to a
 * DelayedRunner.
 */
final class UpdateStarter implements Runnable
{
    private final ProgressScreenUpdater owner;

    UpdateStarter(ProgressScreenUpdater owner) {
        this.owner = owner;
    }

    public final void run() {
        MessageDialog.getInstance().showInfo(ProgressScreenUpdater.getMainForm(this.owner), SettingsStore.getLocalized("Updating..."));
        this.owner.summaryTop = new Callback();
        new DelayedRunner(new StopTask(this), new StartTask(this));
    }

    /**
     * Gives the nested tasks access to the updater.
     */
    static ProgressScreenUpdater getOwner(UpdateStarter client) {
        return client.owner;
    }
}

package unnamed;

final class WaitingRequestTask implements Runnable
{
    private final ProgressScreenUpdater owner;

    WaitingRequestTask(ProgressScreenUpdater owner) {
        this.owner = owner;
    }

    /**
     * Shows the waiting message and replaces both summary callbacks. It then hands the response
     * and failure tasks to a PollingTask.
     */
    public final void run() {
        MessageDialog.getInstance().showInfo(ProgressScreenUpdater.getMainForm(this.owner), SettingsStore.translate("Waiting for response..."));
        this.owner.summaryLeft = new ApiClient();
        this.owner.summaryRight = new ApiClient();
        new PollingTask(new WaitingResponseTask(this), new WaitingFailureTask(this));
    }

    /**
     * Gives the nested tasks access to the updater.
     */
    static ProgressScreenUpdater getOwner(WaitingRequestTask task) {
        return task.owner;
    }
}

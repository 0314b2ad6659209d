package unnamed;

final class WaitingRequestTask implements Runnable
{
    private final ProgressScreenUpdater owner;

    WaitingRequestTask(ProgressScreenUpdater owner) {
        this.owner = owner;
    }

    /**
     * Shows the waiting message and replaces both summary callbacks. It then hands the response
     * and failure tasks to a DelayedRunner.
     */
    public final void run() {
        MessageDialog.getInstance().showInfo(ProgressScreenUpdater.getMainForm(this.owner), SettingsStore.getLocalized("Waiting for response..."));
        this.owner.summaryLeft = new Callback();
        this.owner.summaryRight = new Callback();
        new DelayedRunner(new WaitingResponseTask(this), new WaitingFailureTask(this));
    }

    /**
     * Gives the nested tasks access to the updater.
     */
    static ProgressScreenUpdater getOwner(WaitingRequestTask task) {
        return task.owner;
    }
}

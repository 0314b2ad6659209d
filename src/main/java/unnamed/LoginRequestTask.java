package unnamed;

/**
 * Shows a waiting message, gives the owner new ApiClient objects for refreshTask and statusTask,
 * and clears its statusText. It then starts a PollingTask from a trial-check task and a
 * trial-activation task, which reach the manager through getOwner.
 */
final class LoginRequestTask implements Runnable {

    private final ActivationManager owner;

    LoginRequestTask(ActivationManager manager) { this.owner = manager; }
    public final void run() {
        MessageDialog.getInstance().showInfo(ActivationManager.getSession(owner), SettingsStore.translate("Waiting for response..."));
        owner.refreshTask = new ApiClient();
        owner.statusTask = new ApiClient();
        owner.statusText = null;
        new PollingTask(new TrialCheckTask(this), new TrialActivationTask(this));
    }

    static ActivationManager getOwner(LoginRequestTask task) {
        return task.owner;
    }
}

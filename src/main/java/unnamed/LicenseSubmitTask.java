/*
 * Shows a translated error with no follow-up action if the owner reports the input as invalid.
 * Otherwise it shows a waiting message, gives the owner a new ApiClient as pendingTask and starts
 * a PollingTask built from a send task and a check task. getOwner gives those tasks access to the
 * manager.
 */
package unnamed;

final class LicenseSubmitTask implements Runnable {

    private final ActivationManager owner;

    LicenseSubmitTask(ActivationManager manager) {this.owner = manager; }
    public final void run() {
        if (!ActivationManager.isValid(owner)) {
            MessageDialog.getInstance().showErrorAction(ActivationManager.getSession(owner), SettingsStore.translate("Invalid license input"), null);
        } else {
            MessageDialog.getInstance().showInfo(ActivationManager.getSession(owner), SettingsStore.translate("Waiting for response..."));
            owner.pendingTask = new ApiClient();
            new PollingTask(new SendRequestTask(this), new LicenseCheckTask(this));
        }
    }

    static ActivationManager getOwner(LicenseSubmitTask task) {
        return task.owner;
    }
}

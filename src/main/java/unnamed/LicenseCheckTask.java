/*
 * Reports the outcome of the owner's pending license request. On success it shows a three-second
 * info message and passes the owner's stopAction along; on failure it shows the request's error
 * text. The session screen for either message comes from ActivationManager.getSession.
 */
package unnamed;

final class LicenseCheckTask implements Runnable {
    private final LicenseSubmitTask owner;

    LicenseCheckTask(LicenseSubmitTask owner) {
        this.owner = owner;
    }

    public final void run() {
        if (LicenseSubmitTask.getOwner(owner).pendingTask.isSuccess()) {
            MessageDialog.getInstance().showInfoTimed(ActivationManager.getSession(LicenseSubmitTask.getOwner(owner)), SettingsStore.translate("License successful"), 3.0, LicenseSubmitTask.getOwner(owner).stopAction);
        } else {
            MessageDialog.getInstance().showErrorAction(ActivationManager.getSession(LicenseSubmitTask.getOwner(owner)), LicenseSubmitTask.getOwner(owner).pendingTask.getErrorText(), null);
        }
    }
}

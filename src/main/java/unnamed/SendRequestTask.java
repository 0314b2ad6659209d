/*
 * Sends the activation code and the current user profile's email to bindLicense on the owner's
 * pending license task.
 */
package unnamed;

final class SendRequestTask implements Runnable {
    private final LicenseSubmitTask owner;

    SendRequestTask(LicenseSubmitTask owner) {
        this.owner = owner;
    }

    public final void run() {
        LicenseSubmitTask.getOwner(this.owner).pendingTask.bindLicense(ActivationManager.getCode(LicenseSubmitTask.getOwner(this.owner)), UserProfile.getInstance().getEmail());
    }
}

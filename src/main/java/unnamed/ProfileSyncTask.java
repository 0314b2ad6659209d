/*
 * Starts a profile request. It shows a waiting message, gives the controller two fresh API
 * clients, clears its status text, and starts a polling task that pairs a credential check with a
 * trial start task.
 */
package unnamed;

final class ProfileSyncTask implements Runnable {
    private final UserProfileController owner;

    ProfileSyncTask(UserProfileController owner) {
        this.owner = owner;
    }

    public final void run() {
        MessageDialog.getInstance().showInfo(UserProfileController.getProfileHolder(owner), SettingsStore.translate("Waiting for response..."));
        owner.saveDialog = new ApiClient();
        owner.waitDialog = new ApiClient();
        owner.statusText = null;
        new PollingTask(new CredentialCheckTask(this), new TrialStartTask(this));
    }

    /**
     * Package-level access to the controller.
     */
    static UserProfileController getOwner(ProfileSyncTask task) {
        return task.owner;
    }

}

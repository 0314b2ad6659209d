package unnamed;

final class ProfileSyncTask implements Runnable {
    private final ProfileValidator owner;

    ProfileSyncTask(ProfileValidator owner) {
        this.owner = owner;
    }

    /**
     * Shows the wait message, replaces both clients and clears the status text, then starts the
     * credential check asynchronously.
     */
    public final void run() {
        MessageDialog.getInstance().showInfo(ProfileValidator.getProfileHolder(owner), SettingsStore.translate("Waiting for response..."));
        owner.saveDialog = new ApiClient();
        owner.waitDialog = new ApiClient();
        owner.statusText = null;
        new PollingTask(new CredentialCheckTask(this), new TrialStartTask(this));
    }

    static ProfileValidator getOwner(ProfileSyncTask task) {
        return task.owner;
    }

}

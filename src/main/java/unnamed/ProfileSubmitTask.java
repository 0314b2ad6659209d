package unnamed;

final class ProfileSubmitTask implements Runnable {
    private final ProfileValidator owner;

    ProfileSubmitTask(ProfileValidator owner) {
        this.owner = owner;
    }

    public final void run() {
        // The checks run in order and only the first failure is shown. The signup request is sent
        // only when every check passes.
        if (!ProfileValidator.isEmailValid(owner)) {
            MessageDialog.getInstance().showErrorAction(ProfileValidator.getProfileHolder(owner), SettingsStore.translate("Invalid email"), (Runnable) null);
        } else if (!ProfileValidator.isNameValid(owner)) {
            MessageDialog.getInstance().showErrorAction(ProfileValidator.getProfileHolder(owner), SettingsStore.translate("Invalid pasword"), (Runnable) null);
        } else if (ProfileValidator.getProfileHolder(owner).getProfile().getWeight() == 0.0D) {
            MessageDialog.getInstance().showErrorAction(ProfileValidator.getProfileHolder(owner), SettingsStore.translate("Invalid Weight value"), (Runnable) null);
        } else if (ProfileValidator.getProfileHolder(owner).getProfile().getMaxHeartRate() == 0.0D) {
            MessageDialog.getInstance().showErrorAction(ProfileValidator.getProfileHolder(owner), SettingsStore.translate("Invalid Max Heart Rate value. If you don't now your max Heart-Rate value, click the auto button so max Heart Rate can be estimate"), (Runnable) null);
        } else {
            // The signup JSON is stored on the validator before the request starts. Day, month and
            // year are truncated to int.
            ProfileValidator.setNote(owner, ModuleLicence.getInstance().buildSignupJson(ProfileValidator.getProfileHolder(owner).getProfile().getEmail(), ProfileValidator.getProfileHolder(owner).getProfile().getWeight(), ProfileValidator.getProfileHolder(owner).getProfile().getHeight(), (int) ProfileValidator.getProfileHolder(owner).getProfile().getDay(), (int) ProfileValidator.getProfileHolder(owner).getProfile().getMonth(), (int) ProfileValidator.getProfileHolder(owner).getProfile().getYear(), ProfileValidator.getProfileHolder(owner).getProfile().getGender(), ProfileValidator.getProfileHolder(owner).getProfile().getPassword(), ProfileValidator.getProfileHolder(owner).getProfile().getName(), ProfileValidator.getProfileHolder(owner).getProfile().getRestHeartRate(), ProfileValidator.getProfileHolder(owner).getProfile().getMaxHeartRate(), ProfileValidator.getProfileHolder(owner).getProfile().getVO2Max()));
            MessageDialog.getInstance().showInfo(ProfileValidator.getProfileHolder(owner), SettingsStore.translate("Waiting for response..."));
            // Every submit gets a new client. The request and its result task run asynchronously.
            owner.loadingDialog = new ApiClient();
            new PollingTask(new SignupRequestTask(this), new SignupResultTask(this));
        }
    }

    static ProfileValidator getOwner(ProfileSubmitTask task) {
        return task.owner;
    }

}

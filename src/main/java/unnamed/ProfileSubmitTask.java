/*
 * Submits the signup form. Email, name, weight and max heart rate are checked in that order, and
 * only the first failure shows a translated error, with no follow-up action. When all checks pass,
 * it builds the signup JSON on the controller, shows a waiting message, gives the controller a new
 * API client, and starts a polling task that pairs an apply task with a registration result task.
 */
package unnamed;

final class ProfileSubmitTask implements Runnable {
    private final UserProfileController owner;

    ProfileSubmitTask(UserProfileController owner) {
        this.owner = owner;
    }

    public final void run() {
        // Email and name validity come from flags on the controller. Weight and max heart rate
        // fail only when exactly 0, so any other value, including a negative one, passes.
        if (!UserProfileController.isEmailValid(owner)) {
            MessageDialog.getInstance().showErrorAction(UserProfileController.getProfileHolder(owner), SettingsStore.translate("Invalid email"), (Runnable) null);
        } else if (!UserProfileController.isNameValid(owner)) {
            MessageDialog.getInstance().showErrorAction(UserProfileController.getProfileHolder(owner), SettingsStore.translate("Invalid pasword"), (Runnable) null);
        } else if (UserProfileController.getProfileHolder(owner).getForm().getWeight() == 0.0D) {
            MessageDialog.getInstance().showErrorAction(UserProfileController.getProfileHolder(owner), SettingsStore.translate("Invalid Weight value"), (Runnable) null);
        } else if (UserProfileController.getProfileHolder(owner).getForm().getMaxHeartRate() == 0.0D) {
            MessageDialog.getInstance().showErrorAction(UserProfileController.getProfileHolder(owner), SettingsStore.translate("Invalid Max Heart Rate value. If you don't now your max Heart-Rate value, click the auto button so max Heart Rate can be estimate"), (Runnable) null);
        } else {
            // The signup JSON is stored on the validator before the request starts. Weight goes in kg;
            // day, month and year are truncated to int.
            UserProfileController.setNote(owner, ModuleLicence.getInstance().buildSignupJson(UserProfileController.getProfileHolder(owner).getForm().getName(), UserProfileController.getFormWeightKg(owner), UserProfileController.getProfileHolder(owner).getForm().getHeight(), (int) UserProfileController.getProfileHolder(owner).getForm().getYear(), (int) UserProfileController.getProfileHolder(owner).getForm().getMonth(), (int) UserProfileController.getProfileHolder(owner).getForm().getDay(), UserProfileController.getProfileHolder(owner).getForm().getGender(), UserProfileController.getProfileHolder(owner).getForm().getEmail(), UserProfileController.getProfileHolder(owner).getForm().getPassword(), UserProfileController.getProfileHolder(owner).getForm().getMaxHeartRate(), UserProfileController.getProfileHolder(owner).getForm().getRestingHeartRate(), UserProfileController.getProfileHolder(owner).getForm().getVo2()));
            MessageDialog.getInstance().showInfo(UserProfileController.getProfileHolder(owner), SettingsStore.translate("Waiting for response..."));
            // The new client is stored on the controller before the polling task is created.
            owner.loadingDialog = new ApiClient();
            new PollingTask(new ProfileApplyTask(this), new RegistrationResultTask(this));
        }
    }

    /**
     * Package-level access to the controller.
     */
    static UserProfileController getOwner(ProfileSubmitTask task) {
        return task.owner;
    }

}

package unnamed;

/**
 * Shows a success or fail message after registration.
 */
final class RegistrationResultTask implements Runnable {
    /**
     * The parent task.
     */
    private final ProfileSubmitTask owner;

    /**
     * Constructs a task.
     * @param owner The parent task that uses self.
     */
    RegistrationResultTask(final ProfileSubmitTask owner) {
        this.owner = owner;
    }

    /**
     * Shows a success or fail message based on the result of the call.
     */
    public final void run() {
        // On success, the info message closes after 3.0 seconds and then runs onSuccess. On
        // failure, the client's error text is shown with no follow-up action.
        if (ProfileSubmitTask.getOwner(owner).loadingDialog.isSuccess()) {
            MessageDialog.getInstance().showInfoTimed(UserProfileController.getProfileHolder(ProfileSubmitTask.getOwner(owner)),
                    SettingsStore.translate("Registration successful"), 3.0,
                    ProfileSubmitTask.getOwner(owner).onStatusRefresh);
        } else {
            MessageDialog.getInstance().showErrorAction(UserProfileController.getProfileHolder(ProfileSubmitTask.getOwner(owner)),
                    ProfileSubmitTask.getOwner(owner).loadingDialog.getErrorText(), null);
        }
    }
}

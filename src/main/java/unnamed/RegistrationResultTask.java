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
        if (owner.getOwner().apiClient.isSuccess()) {
            MessageDialog.getInstance().showInfoTimed(owner.getOwner().getProfileHolder(),
                    SettingsStore.translate("Registration successful"), 3.0,
                    owner.getOwner().onSuccess);
        } else {
            MessageDialog.getInstance().showErrorAction(owner.getOwner().getProfileHolder(),
                    owner.getOwner().apiClient.getErrorText(), null);
        }
    }
}

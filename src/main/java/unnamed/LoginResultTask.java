package unnamed;

/**
 * Reports the login outcome on the validator's form. Success shows a translated timed message with
 * duration argument 3.0, then the owner's confirmTask. Failure shows the listener's error text
 * with no follow-up action.
 */
final class LoginResultTask implements Runnable {
    private final LoginTask owner;

    LoginResultTask(LoginTask task) { this.owner = task; }

    public final void run() {
        if (LoginTask.getOwner(owner).listener.isSuccess()) {
            MessageDialog.getInstance().showInfoTimed(InputValidator.getForm(LoginTask.getOwner(owner)), SettingsStore.translate("Login successful"), 3.0, LoginTask.getOwner(owner).confirmTask);
        } else {
            MessageDialog.getInstance().showErrorAction(InputValidator.getForm(LoginTask.getOwner(owner)), LoginTask.getOwner(owner).listener.getErrorText(), null);
        }
    }
}

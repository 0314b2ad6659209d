/*
 * Checks the owner's email and then its password, showing a translated error for the first that
 * fails. If both pass, it shows a waiting message, gives the owner a fresh ApiClient as listener
 * and creates a PollingTask from a StatsRefreshTask and a LoginResultTask built on this task.
 */
package unnamed;

final class LoginTask implements Runnable {
    private final InputValidator owner;

    LoginTask(InputValidator owner) {
        this.owner = owner;
    }

    public void run() {
        if (!InputValidator.isEmailValid(this.owner)) {
            MessageDialog.getInstance().showErrorAction(InputValidator.getForm(this.owner), SettingsStore.translate("Invalid email"), (Runnable)null);
        } else if (!InputValidator.isTextValid(this.owner)) {
            MessageDialog.getInstance().showErrorAction(InputValidator.getForm(this.owner), SettingsStore.translate("Invalid pasword"), (Runnable)null);
        } else {
            MessageDialog.getInstance().showInfo(InputValidator.getForm(this.owner), SettingsStore.translate("Waiting for response..."));
            this.owner.listener = new ApiClient();
            new PollingTask(new StatsRefreshTask(this), new LoginResultTask(this));
        }

    }

    /**
     * Package accessor for the private owner; the tasks created in run receive this LoginTask, not
     * the validator.
     */
    static InputValidator getOwner(LoginTask task) {
        return task.owner;
    }
}

/*
 * Shows a yes/no dialog telling the user a heart rate add-on is needed and offering a trial
 * request.
 */
package unnamed;

final class HeartRatePromptRunnable implements Runnable {

    private final LoginRequiredTask owner;

    HeartRatePromptRunnable(LoginRequiredTask task) {
        this.owner = task;
    }

    public final void run() {
        // The dialog goes on the owner's SettingsManager view, and the request starter runs if the
        // user accepts.
        MessageDialog.getInstance().showQuestion(SettingsManager.getView(LoginRequiredTask.getOwner(owner)),
                SettingsStore.translate("This feature requires a heart rate add-on which you currently do not have. Would you like to request a trial?"),
                SettingsManager.getRequestStarter(LoginRequiredTask.getOwner(owner)),
                null
        );
    }
}

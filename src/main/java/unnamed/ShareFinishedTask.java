/*
 * Reports the outcome of a sharing request: a short timed info message when the session reports
 * success, otherwise an error dialog with the session's error text.
 */
package unnamed;

final class ShareFinishedTask implements Runnable {

    private final WorkoutScreenController owner;

    ShareFinishedTask(WorkoutScreenController owner) {
        this.owner = owner;
    }

    public final void run() {
        if (this.owner.session.isSuccess()) {
            MessageDialog.getInstance().showInfoTimed(WorkoutScreenController.viewOf(this.owner), SettingsStore.translate("Sharing successful"), 1.0D, (Runnable) null);
        } else {
            MessageDialog.getInstance().showErrorAction(WorkoutScreenController.viewOf(this.owner), this.owner.session.getErrorText(), (Runnable) null);
        }

    }
}

/*
 * Reports a trial request's result for the WorkoutController reached through the owning
 * SendRequestTask: on a successful statusLabel, a "Trial successful" message timed 3.0 with the
 * upload-cancel callback; otherwise an error from the status message and errorLabel, both on the
 * controller's canvas.
 */
package unnamed;

final class TrialResultTask implements Runnable {
    private final SendRequestTask owner;

    TrialResultTask(SendRequestTask owner) {
        this.owner = owner;
    }

    public final void run() {
        if(SendRequestTask.getOwner(this.owner).statusLabel.isSuccessful()) {
            MessageDialog.getInstance().showTimedMessage(WorkoutController.getCanvas(SendRequestTask.getOwner(this.owner)), SettingsStore.translate("Trial successful"), 3.0, WorkoutController.getOnUploadCancel(SendRequestTask.getOwner(this.owner)));
        } else {
            MessageDialog.getInstance().showError(WorkoutController.getCanvas(SendRequestTask.getOwner(this.owner)), SendRequestTask.getOwner(this.owner).statusLabel.getMessage(), SendRequestTask.getOwner(this.owner).errorLabel);
        }

    }
}

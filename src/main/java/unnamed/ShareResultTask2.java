/*
 * Reports a sharing result by the session's error code and remembers which workout was last shared
 * successfully, so a failed repeat on that same workout gets its own message.
 */
package unnamed;

final class ShareResultTask2 implements Runnable {

    private final WorkoutScreenController owner;

    ShareResultTask2(WorkoutScreenController owner) {
        this.owner = owner;
    }

    public final void run() {
        // Error code 0 counts as success, and the current workout's id is then recorded as the
        // last one shared.
        if (this.owner.session.getErrorCode() == 0) {
            MessageDialog.getInstance().showInfoTimed(WorkoutScreenController.viewOf(this.owner), SettingsStore.translate("Sharing successful"), 1.0D, (Runnable) null);
            WorkoutScreenController.setLastMapAction(this.owner, WorkoutScreenController.viewOf(this.owner).getListener().getWorkoutId());
        } else if (WorkoutScreenController.getLastMapAction(this.owner) == WorkoutScreenController.viewOf(this.owner).getListener().getWorkoutId()) {
            MessageDialog.getInstance().showErrorTimed(WorkoutScreenController.viewOf(this.owner), SettingsStore.translate("You can't upload to Twitter two times in row"), 3.0D, (Runnable) null);
        } else {
            MessageDialog.getInstance().showErrorAction(WorkoutScreenController.viewOf(this.owner), this.owner.session.getErrorText(), (Runnable) null);
        }

    }
}

/*
 * Shows a question dialog on the owner's screen asking whether to exit the application. It passes
 * the owner's weekTask as the dialog action and null as the other callback.
 */
package unnamed;

final class ConfirmExitTask implements Runnable {

    private final WorkoutScreenController2 owner;

    ConfirmExitTask(WorkoutScreenController2 outer) {
        owner = outer;
    }

    public final void run() {
        MessageDialog.getInstance().showQuestion(WorkoutScreenController2.getScreen(owner), SettingsStore.translate("Are you sure you want to exit the application?"), owner.weekTask, null);
    }
}

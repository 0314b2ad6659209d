/*
 * Shows an "Updating..." message and stores a new ApiClient in the owner's pendingDialog field. It
 * then starts a PollingTask that pairs a ResetCounterTask with a StartActivityTask, both built on
 * this task. getOwner lets those tasks reach the controller.
 */
package unnamed;

final class UpdateTask3 implements Runnable {

    private final WorkoutScreenController2 owner;

    UpdateTask3(WorkoutScreenController2 outer) {
        owner = outer;
    }

    public final void run() {
        MessageDialog.getInstance().showInfo(WorkoutScreenController2.getScreen(owner), SettingsStore.translate("Updating..."));
        owner.pendingDialog = new ApiClient();
        new PollingTask(new ResetCounterTask(this), new StartActivityTask(this));
    }

    static WorkoutScreenController2 getOwner(UpdateTask3 task) {
        return task.owner;
    }
}

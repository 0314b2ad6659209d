/*
 * Shows a waiting message, creates two ApiClient instances, and starts a PollingTask. The
 * RouteRequestTask gets both clients and the TrialActivationRunnable gets only the second, so both
 * tasks share the second client. getOwner exposes the controller to them.
 */
package unnamed;

final class WaitForResponseTask2 implements Runnable {

    private final WorkoutScreenController2 owner;

    WaitForResponseTask2(WorkoutScreenController2 outer) {
        owner = outer;
    }

    public final void run() {
        MessageDialog.getInstance().showInfo(WorkoutScreenController2.getScreen(owner), SettingsStore.translate("Waiting for response..."));
        ApiClient firstClient = new ApiClient();
        ApiClient secondClient = new ApiClient();
        new PollingTask(new RouteRequestTask(this, firstClient, secondClient), new TrialActivationRunnable(this, secondClient));
    }

    static WorkoutScreenController2 getOwner(WaitForResponseTask2 task) {
        return task.owner;
    }
}

/*
 * Shows "Waiting for response..." over the owner's screen and stores a fresh ApiClient in the
 * owner's pendingDialog. It then builds a PollingTask with two actions, which use getOwner to
 * reach the controller.
 */
package unnamed;

final class ResponseWaitTask2 implements Runnable {
   private final WorkoutScreenController2 owner;

   ResponseWaitTask2(WorkoutScreenController2 owner) {
      this.owner = owner;
   }

   public final void run() {
      MessageDialog.getInstance().showInfo(WorkoutScreenController2.getScreen(this.owner), SettingsStore.translate("Waiting for response..."));
      this.owner.pendingDialog = new ApiClient();
      new PollingTask(new CollectorRunnable(this), new CollectedListRunnable(this));
   }

   static WorkoutScreenController2 getOwner(ResponseWaitTask2 task) {
      return task.owner;
   }
}

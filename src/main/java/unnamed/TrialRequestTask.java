/*
 * Starts a trial request. It shows a waiting message and gives the owner two fresh ApiClient
 * objects. It then creates a PollingTask with a TrialStartCallback and a TrialResultNotice built
 * from this task, which reach those clients through getOwner.
 */
package unnamed;

final class TrialRequestTask implements Runnable {
   private final ProgressScreenUpdater owner;

   TrialRequestTask(ProgressScreenUpdater owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      MessageDialog.getInstance().showInfo(
              ProgressScreenUpdater.getMainForm(owner),
              SettingsStore.translate("Waiting for response...")
      );

      // The clients are replaced before PollingTask is built, so both callbacks see these new
      // ones.
      owner.summaryLeft = new ApiClient();
      owner.summaryRight = new ApiClient();

      new PollingTask(
              new TrialStartCallback(this),
              new TrialResultNotice(this)
      );
   }

   static ProgressScreenUpdater getOwner(TrialRequestTask task) {
      return task.owner;
   }
}

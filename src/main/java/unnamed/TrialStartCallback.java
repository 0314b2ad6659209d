/*
 * Requests trial 3 through summaryLeft, and only if that succeeds requests trial 4 through
 * summaryRight. If the first fails, its error text is shown and the second request is never made.
 */
package unnamed;

final class TrialStartCallback implements Runnable {
   private final TrialRequestTask task;

   TrialStartCallback(TrialRequestTask task) {
      this.task = task;
   }

   @Override
   public final void run() {
      TrialRequestTask.getOwner(task).summaryLeft.requestTrial(3);

      if (TrialRequestTask.getOwner(task).summaryLeft.isSuccess()) {
         TrialRequestTask.getOwner(task).summaryRight.requestTrial(4);
      } else {
         MessageDialog.getInstance().showErrorAction(
                 ProgressScreenUpdater.getMainForm(TrialRequestTask.getOwner(task)),
                 TrialRequestTask.getOwner(task).summaryLeft.getErrorText(),
                 null
         );
      }
   }
}

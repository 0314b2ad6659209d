/*
 * Reports the outcome of the second trial request, read from the owner's summaryRight client. On
 * success a translated notice shows for 3.0, with the owner's delete task as its follow-up. On
 * failure that client's error text is shown with no action.
 */
package unnamed;

final class TrialResultNotice implements Runnable {
   private final TrialRequestTask task;

   TrialResultNotice(TrialRequestTask task) {
      this.task = task;
   }

   @Override
   public final void run() {
      if (TrialRequestTask.getOwner(task).summaryRight.isSuccess()) {
         MessageDialog.getInstance().showInfoTimed(
                 ProgressScreenUpdater.getMainForm(TrialRequestTask.getOwner(task)),
                 SettingsStore.translate("Trial successful"),
                 3.0,
                 ProgressScreenUpdater.getDeleteTask(TrialRequestTask.getOwner(task))
         );
      } else {
         MessageDialog.getInstance().showErrorAction(
                 ProgressScreenUpdater.getMainForm(TrialRequestTask.getOwner(task)),
                 TrialRequestTask.getOwner(task).summaryRight.getErrorText(),
              null
         );
      }
   }
}

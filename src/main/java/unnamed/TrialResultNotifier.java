/*
 * Reports the outcome of a trial request stored on the ProgressScreenUpdater reached through
 * WaitingRequestTask.getOwner. On success it shows a timed, translated "Trial successful" message
 * with the value 3.0 and the current workout. On failure it shows an error dialog with the
 * result's own message and no action.
 */
package unnamed;

final class TrialResultNotifier implements Runnable {
   private final WaitingRequestTask owner;

   TrialResultNotifier(WaitingRequestTask owner) {
      this.owner = owner;
   }

   public final void run() {
      // The success branch passes the current workout to the dialog; the error branch passes null.
      if (WaitingRequestTask.getOwner(this.owner).result.isSuccess()) {
         MessageDialog.getInstance().showInfoTimed(ProgressScreenUpdater.getMainForm(WaitingRequestTask.getOwner(this.owner)), SettingsStore.translate("Trial successful"), 3.0D, ProgressScreenUpdater.getCurrentWorkout(WaitingRequestTask.getOwner(this.owner)));
      } else {
         MessageDialog.getInstance().showErrorWithAction(ProgressScreenUpdater.getMainForm(WaitingRequestTask.getOwner(this.owner)), WaitingRequestTask.getOwner(this.owner).result.getMessage(), null);
      }

   }
}

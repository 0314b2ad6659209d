/*
 * Reports the result of a trial request on the owner's session. A null statusText means success
 * and shows a timed "Trial activated" notice with the owner's stopAction. Otherwise the status
 * text is shown as an error.
 */
package unnamed;

final class TrialActivationTask
  implements Runnable
{
  private final LoginRequestTask owner;

  TrialActivationTask(LoginRequestTask paramLoginRequestTask)
  {
    this.owner = paramLoginRequestTask;
  }

  public final void run()
  {
    if (LoginRequestTask.getOwner(this.owner).statusText == null)
      MessageDialog.getInstance().showInfoTimed(ActivationManager.getSession(LoginRequestTask.getOwner(this.owner)), SettingsStore.translate("Trial activated"), 3.0D, LoginRequestTask.getOwner(this.owner).stopAction);
    else
      MessageDialog.getInstance().showErrorAction(ActivationManager.getSession(LoginRequestTask.getOwner(this.owner)), LoginRequestTask.getOwner(this.owner).statusText, null);
  }
}

package unnamed;

final class TrialActivationTask
  implements Runnable
{
  private final LoginRequestTask owner;

  TrialActivationTask(LoginRequestTask paramLoginRequestTask)
  {
    this.owner = paramLoginRequestTask;
  }

  /**
   * A null errorMessage means success: "Trial activated" shows for 3 seconds and then onActivated
   * runs. Otherwise the error is shown.
   */
  public final void run()
  {
    if (LoginRequestTask.getManager(this.owner).errorMessage == null)
      MessageDialog.getInstance().showInfoTimed(ActivationManager.getScreen(LoginRequestTask.getManager(this.owner)), SettingsStore.translate("Trial activated"), 3.0D, LoginRequestTask.getManager(this.owner).onActivated);
    else
      MessageDialog.getInstance().showErrorAction(ActivationManager.getScreen(LoginRequestTask.getManager(this.owner)), LoginRequestTask.getManager(this.owner).errorMessage, null);
  }
}

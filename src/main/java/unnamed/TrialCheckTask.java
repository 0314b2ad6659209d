/*
 * Runs two trial requests in sequence, 3 then 4, on the owner's refresh and status tasks; the
 * second runs only if the first succeeded. statusText is left null when both succeed. Otherwise it
 * holds the error text of the step that failed, which is the value TrialActivationTask reads.
 */
package unnamed;

final class TrialCheckTask
  implements Runnable
{
  private final LoginRequestTask owner;

  TrialCheckTask(LoginRequestTask paramLoginRequestTask)
  {
    this.owner = paramLoginRequestTask;
  }

  public final void run()
  {
    LoginRequestTask.getOwner(this.owner).refreshTask.requestTrial(3);

    if (LoginRequestTask.getOwner(this.owner).refreshTask.isSuccess())
    {
      LoginRequestTask.getOwner(this.owner).statusTask.requestTrial(4);

      if (LoginRequestTask.getOwner(this.owner).statusTask.isSuccess())
        LoginRequestTask.getOwner(this.owner).statusText = null;
      else
        LoginRequestTask.getOwner(this.owner).statusText = LoginRequestTask.getOwner(this.owner).statusTask.getErrorText();
    }
    else
    {
      LoginRequestTask.getOwner(this.owner).statusText = LoginRequestTask.getOwner(this.owner).refreshTask.getErrorText();
    }
  }
}

package unnamed;

final class TrialCheckTask
  implements Runnable
{
  private final LoginRequestTask owner;

  TrialCheckTask(LoginRequestTask paramLoginRequestTask)
  {
    this.owner = paramLoginRequestTask;
  }

  /**
   * The result is read right after each send. Activation is sent only after the check succeeds.
   * errorMessage is cleared only when both succeed; otherwise it holds the message of the request
   * that failed.
   */
  public final void run()
  {
    LoginRequestTask.getManager(this.owner).checkRequest.send(3);

    if (LoginRequestTask.getManager(this.owner).checkRequest.isSuccessful())
    {
      LoginRequestTask.getManager(this.owner).activateRequest.send(4);

      if (LoginRequestTask.getManager(this.owner).activateRequest.isSuccessful())
        LoginRequestTask.getManager(this.owner).errorMessage = null;
      else
        LoginRequestTask.getManager(this.owner).errorMessage = LoginRequestTask.getManager(this.owner).activateRequest.getErrorMessage();
    }
    else
    {
      LoginRequestTask.getManager(this.owner).errorMessage = LoginRequestTask.getManager(this.owner).checkRequest.getErrorMessage();
    }
  }
}

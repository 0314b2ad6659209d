/*
 * Runnable that detaches the owner dialog from its host by passing null to attachHost.
 */
package unnamed;

final class ClearDialogTask implements Runnable
{
  private final MessageDialog owner;

  ClearDialogTask(MessageDialog ref)
  {
    owner = ref;
  }

  public final void run()
  {
    owner.attachHost(null);
  }
}

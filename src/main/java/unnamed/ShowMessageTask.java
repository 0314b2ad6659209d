/*
 * Runnable that calls requestTrial(5) on the api client of the owner's owner.
 */
package unnamed;

final class ShowMessageTask implements Runnable
{
  private final RequestStarter owner;

  ShowMessageTask(RequestStarter ref)
  {
    owner = ref;
  }

  public final void run()
  {
    RequestStarter.getOwner(owner).apiClient.requestTrial(5);
  }
}

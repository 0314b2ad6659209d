/*
 * Runnable bound to one track that asks the route controller to draw that track's route when run.
 */
package unnamed;

final class ItemSelectTask implements Runnable
{
  private final RouteController owner;
  private final Track item;

  ItemSelectTask(RouteController ref, Track track)
  {
    owner = ref;
    item = track;
  }

  public final void run()
  {
    owner.drawRoute(item);
  }
}

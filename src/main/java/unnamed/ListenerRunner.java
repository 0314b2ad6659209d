/*
 * Runs the stop task of ProgressScreenUpdater's shared instance.
 */
package unnamed;

final class ListenerRunner
  implements Runnable
{
  ListenerRunner(GalleryScreen paramGalleryScreen)
  {
  }

  public final void run()
  {
    ProgressScreenUpdater.getInstance().stopTask.run();
  }
}

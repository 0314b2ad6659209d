/*
 * Runnable that runs the onUpdate action of the TrackController instance.
 */
package unnamed;

final class ScreenRefreshRunnable implements Runnable {
  ScreenRefreshRunnable(MapScreen2 screen) {
  }

  public final void run() {
    TrackController.getInstance().onUpdate.run();
  }
}

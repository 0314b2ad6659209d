/*
 * Copies the track's point-loading progress into the shared message dialog, then repaints the
 * loader's canvas so the change is shown.
 */
package unnamed;

final class RefreshViewTask2 implements Runnable {
   private final Track track;
   private final CoordinateLoader loader;

   RefreshViewTask2(CoordinateLoader loader, Track track) {
      this.loader = loader;
      this.track = track;
   }

   public final void run() {
      MessageDialog.getInstance().setProgress(this.track.getPointProgress());
      CoordinateLoader.getCanvas(this.loader).repaint();
   }
}

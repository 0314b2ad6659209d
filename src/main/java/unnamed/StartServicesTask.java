/*
 * Loads the track's points and then its waypoints, in that order, on whatever thread runs this
 * task.
 */
package unnamed;

final class StartServicesTask implements Runnable {
   private final Track track;

   StartServicesTask(CoordinateLoader loader, Track track) {
      this.track = track;
   }

   public final void run() {
      this.track.loadPoints();
      this.track.loadWaypoints();
   }
}

/*
 * Computes the bounding box of every location sample in the current route session. It turns off
 * the map's auto-centering, fits the map canvas to that box and repaints the track view.
 */
package unnamed;

final class FitBoundsTask
   implements Runnable
{
   private final TrackViewController $owner;

   FitBoundsTask(TrackViewController trackviewcontroller)
   {
      $owner = trackviewcontroller;
   }

   public final void run()
   {
      // Starts from inverted extremes (minimums at their highest, maximums at their lowest) so the
      // first sample sets all four bounds; with no samples the box stays at 90, 180, -90, -180.
      double d = 90D;
      double d1 = 180D;
      double d2 = -90D;
      double d3 = -180D;
      Workout workout = WorkoutController.getInstance().getSession().getRouteSession();
      for(int i = 0; i < workout.partCount(); i++)
      {
         LocationSample locationsample = workout.partAt(i);
         d = Math.min(d, locationsample.getLatitude());
         d2 = Math.max(d2, locationsample.getLatitude());
         d1 = Math.min(d1, locationsample.getLongitude());
         d3 = Math.max(d3, locationsample.getLongitude());
      }

      TrackViewController.viewOf($owner).mapCanvas.setAutoCenter(false);
      TrackViewController.viewOf($owner).mapCanvas.fitBounds(d, d1, d2, d3);
      TrackViewController.viewOf($owner).repaint();
   }
}

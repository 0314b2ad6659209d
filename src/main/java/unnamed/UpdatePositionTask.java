/*
 * Reads the newest location sample of the route session and appends it to the track view's drawn
 * user track. It also moves the end marker there and centres the map canvas on it. The view is
 * repainted only while it is active. Nothing happens while the session has no last sample.
 */
package unnamed;

final class UpdatePositionTask
   implements Runnable
{
   private final TrackViewController $owner;

   UpdatePositionTask(TrackViewController trackviewcontroller)
   {
      $owner = trackviewcontroller;
   }

   public final void run()
   {
      Workout workout = WorkoutController.getInstance().getSession().getRouteSession();
      LocationSample locationsample;
      if((locationsample = workout.lastPart()) != null)
      {
         // With exactly two samples, the first sample is appended before the newest one and placed
         // as the start marker, so the line gets its starting point; on other runs only the newest
         // point is appended.
         if(workout.partCount() == 2)
         {
            LocationSample locationsample1 = workout.firstPart();
            double[] pos2 = new double[2];
            pos2[0] = locationsample1.getLatitude();
            pos2[1] = locationsample1.getLongitude();
            TrackViewController.viewOf($owner).userTrack.addPoint(pos2);
            TrackViewController.viewOf($owner).startMarker.setLatitude(locationsample1.getLatitude());
            TrackViewController.viewOf($owner).startMarker.setLongitude(locationsample1.getLongitude());
            TrackViewController.viewOf($owner).mapCanvas.setCenterLat(locationsample.getLatitude());
            TrackViewController.viewOf($owner).mapCanvas.setCenterLon(locationsample.getLongitude());
         }
         // Track points are stored as {latitude, longitude} pairs.
         double[] pos = new double[2];
         pos[0] = locationsample.getLatitude();
         pos[1] = locationsample.getLongitude();
         TrackViewController.viewOf($owner).userTrack.addPoint(pos);
         TrackViewController.viewOf($owner).endMarker.setLatitude(locationsample.getLatitude());
         TrackViewController.viewOf($owner).endMarker.setLongitude(locationsample.getLongitude());
         TrackViewController.viewOf($owner).mapCanvas.setCenter(locationsample.getLatitude(), locationsample.getLongitude());
         // Skipping the repaint while the view is inactive still keeps the track and markers
         // current for when it is next shown.
         if(TrackViewController.viewOf($owner).isActive())
         {
            TrackViewController.viewOf($owner).repaint();
         }
      }
   }
}

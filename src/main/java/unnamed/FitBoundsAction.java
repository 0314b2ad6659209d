/*
 * Fits the map to the current workout's route by finding the smallest latitude and longitude box
 * that holds every track point. It then hides the route layer, sets that box as its bounds and
 * repaints.
 */
package unnamed;

final class FitBoundsAction implements Runnable {
   private final MapRouteController owner;

   FitBoundsAction(MapRouteController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      // Each bound starts at the opposite end of its range, so the first point replaces it. With
      // no points the box stays inverted, for example min latitude 90 and max -90.
      double minLat = 90.0D;
      double maxLat = -90.0D;
      double minLon = 180.0D;
      double maxLon = -180.0D;

      Workout workout = WorkoutController.getCurrent().getSession().getRouteSession();
      for (int i = 0; i < workout.pointCount(); i++) {
         TrackPoint point = workout.pointAt(i);
         minLat = Math.min(minLat, point.getLatitude());
         maxLat = Math.max(maxLat, point.getLatitude());
         minLon = Math.min(minLon, point.getLongitude());
         maxLon = Math.max(maxLon, point.getLongitude());
      }

      MapRouteController.getView(owner).routeLayer.setVisible(false);
      MapRouteController.getView(owner).routeLayer.setBounds(minLat, minLon, maxLat, maxLon);
      MapRouteController.getView(owner).repaint();
   }
}

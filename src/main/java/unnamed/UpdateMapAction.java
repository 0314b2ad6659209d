/*
 * Moves the map to the newest point of the current route. The end marker and marker layer take
 * that position and the route layer is centred there. The repaint happens only once the map is
 * ready, and nothing happens while the route has no last point.
 */
package unnamed;

final class UpdateMapAction implements Runnable {
   private final MapRouteController owner;

   UpdateMapAction(MapRouteController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      Workout workout = WorkoutController.getCurrent().getSession().getRouteSession();
      TrackPoint lastPoint = workout.getLastPoint();
      if (lastPoint != null) {
         // At exactly two points the start marker is set to the first point and the route layer
         // centred on the last. For longer routes the start marker keeps its earlier position.
         if (workout.pointCount() == 2) {
            TrackPoint firstPoint = workout.getFirstPoint();
            MapRouteController.getView(owner).markerLayer.setPosition(new double[]{firstPoint.getLatitude(), firstPoint.getLongitude()});
            MapRouteController.getView(owner).startMarker.setLatitude(firstPoint.getLatitude());
            MapRouteController.getView(owner).startMarker.setLongitude(firstPoint.getLongitude());
            MapRouteController.getView(owner).routeLayer.setCenterLat(lastPoint.getLatitude());
            MapRouteController.getView(owner).routeLayer.setCenterLon(lastPoint.getLongitude());
         }

         // The marker layer is set again here, so even in the two-point case it ends at the last
         // point.
         MapRouteController.getView(owner).markerLayer.setPosition(new double[]{lastPoint.getLatitude(), lastPoint.getLongitude()});
         MapRouteController.getView(owner).endMarker.setLatitude(lastPoint.getLatitude());
         MapRouteController.getView(owner).endMarker.setLongitude(lastPoint.getLongitude());
         MapRouteController.getView(owner).routeLayer.setCenter(lastPoint.getLatitude(), lastPoint.getLongitude());
         // While isMapReady is false, the new positions are stored but nothing is repainted.
         if (MapRouteController.getView(owner).isMapReady()) {
            MapRouteController.getView(owner).repaint();
         }
      }
   }
}

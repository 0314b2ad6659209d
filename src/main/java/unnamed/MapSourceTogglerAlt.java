/*
 * Does the same toggle through getMapView: type "None" switches to DefaultViewProvider with type
 * "OSM", and any other type switches to ModelFactory with "None". A repaint follows.
 */
package unnamed;

final class MapSourceTogglerAlt implements Runnable {
	   private final MapCanvas canvas;

	   MapSourceTogglerAlt(MapCanvas canvas) {
	      this.canvas = canvas;
	   }

	   public final void run() {
	      if(this.canvas.getMapView().getConfig().getMapType().equals("None")) {
	         this.canvas.map.setViewProvider(new DefaultViewProvider());
	         this.canvas.getMapView().setMapType("OSM");
	      } else {
	         this.canvas.map.setViewProvider(new ModelFactory());
	         this.canvas.getMapView().setMapType("None");
	      }

	      this.canvas.repaint();
	   }
	}

/*
 * Toggles the canvas between two view providers. Map type "None" installs a DefaultViewProvider
 * and records "OSM"; any other type installs a ModelFactory and records "None". The canvas is then
 * repainted.
 */
package unnamed;

final class MapSourceToggler implements Runnable {
   private final MapCanvas canvas;

   MapSourceToggler(MapCanvas canvas) {
      this.canvas = canvas;
   }

   public final void run() {
      if(MapCanvas.accessMapView(this.canvas).getConfig().getMapType().equals("None")) {
         this.canvas.map.setViewProvider(new DefaultViewProvider());
         MapCanvas.accessMapView(this.canvas).setMapType("OSM");
      } else {
         this.canvas.map.setViewProvider(new ModelFactory());
         MapCanvas.accessMapView(this.canvas).setMapType("None");
      }

      this.canvas.repaint();
   }
}

package unnamed;

final class ZoomInTask implements Runnable {
	   private final MapCanvas canvas;

	   ZoomInTask(MapCanvas canvas) {
	      this.canvas = canvas;
	   }

	   /**
	    * Adds one zoom level with no bound checked here, then repaints.
	    */
	   public final void run() {
	      this.canvas.map.setZoomLevel(this.canvas.map.getZoomLevel() + 1);
	      this.canvas.repaint();
	   }
	}

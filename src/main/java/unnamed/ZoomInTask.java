/*
 * Raises the canvas zoom by one and repaints; no bound is checked here.
 */
package unnamed;

final class ZoomInTask implements Runnable {
	   private final MapCanvas canvas;

	   ZoomInTask(MapCanvas canvas) {
	      this.canvas = canvas;
	   }

	   public final void run() {
	      this.canvas.setZoom(this.canvas.getZoom() + 1);
	      this.canvas.repaint();
	   }
	}

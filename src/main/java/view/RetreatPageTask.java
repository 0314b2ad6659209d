/*
 * Zooms the owner's map view out by one step, then repaints the canvas.
 */
package view;

final class RetreatPageTask implements Runnable {
	private final MapCanvas owner;

	RetreatPageTask(MapCanvas owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.mapView.setZoom(owner.mapView.getZoom() - 1);
		owner.repaint();
	}
}

/*
 * Zooms the owner's map view in by one step, then repaints the canvas.
 */
package view;

final class AdvancePageTask implements Runnable {
	private final MapCanvas owner;

	AdvancePageTask(MapCanvas owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.mapView.setZoom(owner.mapView.getZoom() + 1);
		owner.repaint();
	}
}

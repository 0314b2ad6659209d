/*
 * Enables the graph on the single-graph canvas, then switches the display to the graph canvas.
 */
package unnamed;

import view.base.SportyPal;

final class OpenGraphTask implements Runnable {
	OpenGraphTask(MenuController controller) {
	}

	public final void run() {
		SportyPal.midlet.graphSingleCanvas
				.getGraph().setEnabled(true);
		SportyPal.midlet
				.switchDisplayable(SportyPal.midlet.graphCanvas);
	}
}

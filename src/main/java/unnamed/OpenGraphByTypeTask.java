/*
 * Opens the single-graph canvas for the graph menu's selected type. Types 0, 1 and 2 show the
 * first, second and third graph and switch the display to that canvas; any other type leaves the
 * screen unchanged. The canvas is read from the MIDlet on each run.
 */
package unnamed;

import view.base.SportyPal;

final class OpenGraphByTypeTask implements Runnable {
	private final MenuController owner;

	OpenGraphByTypeTask(MenuController controller) {
		this.owner = controller;
	}

	public final void run() {
		WorkoutStatsTask canvas = SportyPal.midlet.graphSingleCanvas;

		if (MenuController.getGraphMenu(owner).getSelectedType() == 0) {

			canvas.showGraph(
					MenuController.getGraphMenu(owner).getFirstGraph());

			SportyPal.midlet
					.switchDisplayable(canvas);
		} else if (MenuController.getGraphMenu(owner).getSelectedType() == 1) {

			canvas.showGraph(
					MenuController.getGraphMenu(owner).getSecondGraph());

			SportyPal.midlet
					.switchDisplayable(canvas);
		} else if (MenuController.getGraphMenu(owner).getSelectedType() == 2) {

			canvas.showGraph(
					MenuController.getGraphMenu(owner).getThirdGraph());

			SportyPal.midlet
					.switchDisplayable(canvas);
		}
	}
}

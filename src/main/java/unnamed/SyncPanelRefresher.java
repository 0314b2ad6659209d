/*
 * Runnable that releases the shared MessageDialog, shows the view's sort menu as an overlay and
 * then repaints the view.
 */
package unnamed;

final class SyncPanelRefresher implements Runnable {

	private final MonthController controller;


	SyncPanelRefresher(MonthController controller) {
		this.controller = controller;
	}

	public final void run() {
		MessageDialog.getInstance().release();
		MonthController.getView(controller).showOverlay(MonthController.getView(controller).getSortMenu());
		MonthController.getView(controller).repaint();
	}
}

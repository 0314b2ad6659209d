/*
 * Runs RefreshablePanel.update on its panel and then repaints that panel.
 */
package unnamed;

final class PanelUpdateTask implements Runnable {
	private final RefreshablePanel owner;

	PanelUpdateTask(RefreshablePanel panel) {
		this.owner = panel;
	}

	public final void run() {
			RefreshablePanel.update(owner);
			
		owner.repaint();
	}
}

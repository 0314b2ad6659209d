/*
 * Advances the split selector one step to the right through SplitSelector.advanceRight, then
 * repaints it so the change shows.
 */
package unnamed;

final class ViewRepaintTask implements Runnable{
	private final SplitSelector view;

	ViewRepaintTask(SplitSelector view) {
		this.view = view;
	}

	public final void run() {
		SplitSelector.advanceRight(view);
		view.repaint();
	}
}

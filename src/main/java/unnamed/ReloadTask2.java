/*
 * Applies the tab bar's current selection again on the owner's panel, repaints, then runs the
 * change listener if one is set.
 */
package unnamed;

final class ReloadTask2 implements Runnable
	{
		private final TabbedPanel owner;

		ReloadTask2(TabbedPanel owner) {
			this.owner = owner;
		}

		public final void run() {
			TabbedPanel.getSelf(owner).selectTab(TabbedPanel.getSelf(owner).getTabBar().getSelectedIndex());
			TabbedPanel.getSelf(owner).repaint();
			if (TabbedPanel.getChangeListener(owner) != null) {
				TabbedPanel.getChangeListener(owner).run();
			}
		}
	}

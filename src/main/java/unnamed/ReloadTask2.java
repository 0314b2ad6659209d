package unnamed;

final class ReloadTask2 implements Runnable
	{
		private final TabbedPanel owner;

		ReloadTask2(TabbedPanel owner) {
			this.owner = owner;
		}

		/**
		 * Selects the already selected tab again to rebuild its view, repaints, then notifies the
		 * change listener.
		 */
		public final void run() {
			TabbedPanel.getViewOf(owner).selectTab(TabbedPanel.getViewOf(owner).getTabBar().getSelectedIndex());
			TabbedPanel.getViewOf(owner).repaint();
			if (TabbedPanel.getChangeListenerOf(owner) != null) {
				TabbedPanel.getChangeListenerOf(owner).run();
			}
		}
	}

/*
 * Runs the action of the tab bar's selected item and then the owner's change listener; both are
 * skipped when no item comes back. The item must be a ToggleIconButton.
 */
package unnamed;

	final class ItemSelectedTask implements Runnable
	{
		private final TabbedPanel owner;

		ItemSelectedTask(TabbedPanel owner) {
			this.owner = owner;
		}

		public final void run() {
			ToggleIconButton selectedItem = (ToggleIconButton) TabbedPanel.getTabBarOf(owner).getItemAt(TabbedPanel.getTabBarOf(owner).getSelectedIndex());
			if (selectedItem != null) {
				if(selectedItem.getAction() != null) {
					selectedItem.getAction().run();
				}

				if(TabbedPanel.getChangeListener(owner) != null)
					TabbedPanel.getChangeListener(owner).run();
			}
		}
	}

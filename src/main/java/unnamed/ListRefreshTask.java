/*
 * A Runnable that, only while its toggle is enabled, moves the toggle to the index that flipIndex
 * derives from the current selection.
 */
package unnamed;

final class ListRefreshTask implements Runnable {

	private final TwoStateToggle owner;

	ListRefreshTask(TwoStateToggle toggle) {
		this.owner = toggle;
	}

	public final void run() {
		if (TwoStateToggle.isEnabled(owner)) {

			owner.setSelectedIndex(TwoStateToggle.flipIndex(owner,
					TwoStateToggle.getSelectedIndexOf(owner)));
		}
	}
}

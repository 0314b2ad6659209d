/*
 * Finishes the lap of the current workout session, but only when the user tab's scroll area has
 * index 0 selected.
 */
package view;

import unnamed.WorkoutController;

final class IdleCheckTask implements Runnable {
	private final SourceSelectCanvas owner;

	IdleCheckTask(SourceSelectCanvas owner) {
		this.owner = owner;
	}

	public final void run() {
		if (owner.getUserTab().getScrollArea().getSelectedIndex() == 0) {
			WorkoutController.getInstance().getSession().finishLap();
		}
	}
}

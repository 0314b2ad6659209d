/*
 * Runnable that first releases the shared MessageDialog. Then, only when the ProfileSyncManager
 * return canvas of the task's owner is not null, it switches the midlet display to that canvas.
 */
package unnamed;

import view.SportyPal;

final class ScreenNavigator implements Runnable {

	private final ProfileExitTask task;


	ScreenNavigator(ProfileExitTask task) {
		this.task = task;
	}

	public final void run() {
		MessageDialog.getInstance().release();
		if (ProfileSyncManager.getReturnCanvas(ProfileExitTask.getOwner(task)) != null) {
			SportyPal.midlet.switchDisplayable(ProfileSyncManager.getReturnCanvas(ProfileExitTask.getOwner(task)));
		}
	}
}

/*
 * Asks the controller's share service to refresh, using the current screen's workout.
 */
package unnamed;

final class ShareRefreshTask implements Runnable {
	private final AppController owner;

	ShareRefreshTask(AppController shareController) {
		this.owner = shareController;
	}

	public final void run() {
		owner.shareService.refresh(AppController.getScreen(owner).getWorkout());
	}
}

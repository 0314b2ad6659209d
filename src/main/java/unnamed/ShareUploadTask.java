/*
 * Uploads the controller screen's current workout through the controller's share service.
 */
package unnamed;

final class ShareUploadTask implements Runnable {
	private final AppController owner;

	ShareUploadTask(AppController controller) {
		this.owner = controller;
	}

	public final void run() {
		owner.shareService.upload(AppController.getScreen(owner).getWorkout());
	}
}

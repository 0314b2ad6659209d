/*
 * After a share attempt, runs the controller's successTask if the service reports success;
 * otherwise shows the service's error message in the MessageDialog.
 */
package unnamed;

final class ShareRetryTask implements Runnable {
	private final AppController owner;

	ShareRetryTask(AppController controller) {
		this.owner = controller;
	}

	public final void run() {
		if (owner.shareService.isSuccessful()) {

			owner.successTask.run();
		} else {

			MessageDialog.getInstance().showError(AppController.getScreen(owner),
					owner.shareService.getErrorMessage(), null);
		}
	}
}

/*
 * When run, passes the current item of the controller's model to the controller's share target.
 */
package unnamed;

final class ShareFacebookTask implements Runnable {
	private final AppController controller;

	ShareFacebookTask(AppController ctrl) {
		this.controller = ctrl;
	}

	public final void run() {
		this.controller.shareTarget.share(AppController.accessModel(this.controller)
				.getCurrent());
	}
}

/*
 * Closes the shared MessageDialog and then starts an upload through the owning AppController.
 */
package unnamed;

final class DismissAndUploadTask implements Runnable {
	private final AppController owner;

	DismissAndUploadTask(AppController controller) {
		this.owner = controller;
	}

	public final void run() {
		MessageDialog.getInstance().release();
		AppController.startUpload(owner);
	}
}

/*
 * Reports the share service's result on the controller's screen: a translated "Share successful"
 * message when it succeeded, otherwise an error dialog with the service's error message.
 */
package unnamed;

final class ShareStatusTask implements Runnable {
	private final AppController owner;

	ShareStatusTask(AppController controller) {
		this.owner = controller;
	}

	public final void run() {
		if (owner.shareService.isSuccessful()) {
			MessageDialog.getInstance().showMessage(AppController.getScreen(owner),
                        SettingsStore.translate("Share successful"), 1.0, null);
		} else {

			MessageDialog.getInstance().showError(AppController.getScreen(owner),
					owner.shareService.getErrorMessage(), null);
		}
	}
}

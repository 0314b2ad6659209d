package unnamed;

import view.SportyPal;

/**
 * Runnable that branches on whether the shared MessageDialog is attached. If it is, the
 * controller's state is marked running when present, the dialog text is replaced with a translated
 * cancel notice and repainted, and setAllMonths is called with true. Otherwise the welcome screen
 * is shown.
 */
final class SyncCancelTask2 implements Runnable {

	private final MonthController controller;


	SyncCancelTask2(MonthController controller) {
		this.controller = controller;
	}

	public final void run() {
		if (MessageDialog.getInstance().isAttached()) {
			if (controller.state != null) {
				controller.state.setRunning(true);
			}
			MessageDialog.getInstance().getMessageText().setText(SettingsStore.translate("Sync will cancel after the current workout is synced"));
			MessageDialog.getInstance().getMessageText().repaint();
			MonthController.setAllMonths(controller, true);
		} else {
			SportyPal.midlet.switchDisplayable(SportyPal.midlet.wellcomScreen);
		}
	}
}

/*
 * Shows a storage-full warning unless the shared static RouteController.totalDistance is 2.
 * Otherwise it sets that field to 1, plays a warning sound and opens an error dialog on the
 * controller's canvas. The dialog's action is a StorageAlertAction bound to this task.
 */
package unnamed;

import com.syralio.componentsj2me.base.CMidlet;

import javax.microedition.lcdui.AlertType;

final class StorageFullTask implements Runnable {
	private final RouteController owner;

	StorageFullTask(RouteController routeController) {
		this.owner = routeController;
	}

	public final void run() {
		if (RouteController.totalDistance == 2) {
			return;
		}
		RouteController.totalDistance = 1;
		CMidlet.getCMidlet().playSound(AlertType.WARNING);
		MessageDialog.getInstance().showError(RouteController.getCanvas(this.owner),
				SettingsStore.translate("No more storage space available for saving coordinates!\n Please free some space..."), new StorageAlertAction(this));
	}

	static RouteController getOwner(StorageFullTask routeController) {
		return routeController.owner;
	}

}

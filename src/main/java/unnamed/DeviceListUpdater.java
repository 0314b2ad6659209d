/*
 * Rebuilds the scanner screen's device list from the owner's device vector, one
 * BluetoothDeviceItem per device, then shows the device panel, focuses the list and repaints. With
 * an empty vector it instead shows a translated "No devices" message, repaints, and three seconds
 * later runs a RepaintTask2 built from this updater on a one-shot Timer.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.bluetooth.RemoteDevice;

final class DeviceListUpdater implements Runnable{
	private final BluetoothScanner owner;

	DeviceListUpdater(BluetoothScanner owner) {
		this.owner = owner;
	}

	public final void run() {
		// Clearing first means a repeated run never leaves entries from an earlier run in the
		// list.
		BluetoothScanner.getScreen(owner).deviceList.clearItems();
		if(BluetoothScanner.getDeviceList(owner).size() <= 0) {
			BluetoothScanner.getScreen(owner).searchingLabel.setText(SettingsStore.translate("No devices"));
			BluetoothScanner.getScreen(owner).repaint();
			final Timer timer = new Timer();
			final TimerTask task = new RepaintTask2(this);
			// The wrapper cancels the timer after its single run, even if the task throws, so the
			// timer's thread does not stay alive.
			timer.schedule(new TimerTask() {
				public void run() {
					try {
						task.run();
					} finally {
						timer.cancel();
					}
				}
			}, 3000L);
		} else {
			for(int i = 0; i < BluetoothScanner.getDeviceList(owner).size(); i++) {
				RemoteDevice device = (RemoteDevice)BluetoothScanner.getDeviceList(owner).elementAt(i);
				BluetoothDeviceItem item;
				(item = new BluetoothDeviceItem(device)).getNameLabel().setText(BluetoothScanner.getDeviceType(owner, device));
				BluetoothScanner.getScreen(owner).deviceList.addItem(item);
			}

			BluetoothScanner.getScreen(owner).showOverlay(BluetoothScanner.getScreen(owner).devicePanel);
			BluetoothScanner.getScreen(owner).setFocus(BluetoothScanner.getScreen(owner).deviceList);
			BluetoothScanner.getScreen(owner).repaint();
		}

	}

	static BluetoothScanner getOwner(DeviceListUpdater updater) {
		return updater.owner;
	}
}

/*
 * Runs a Bluetooth scan and stores every discovered device on the owner. It then fills a fresh
 * device list with only those whose friendly name HrmDeviceFactory.detectModel maps to a model
 * number of 0 or more.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.bluetooth.RemoteDevice;

final class DeviceSearchTask implements Runnable{
	private final BluetoothScanner owner;

	DeviceSearchTask(BluetoothScanner owner) {
		this.owner = owner;
	}

	public final void run() {
		// If the scan itself throws IOException, the discovered devices are kept and the device list
		// is left empty.
		try {
			BluetoothDeviceScanner scanner = new BluetoothDeviceScanner();
			BluetoothScanner.setDiscoveredDevices(owner, scanner.getDevices());
			BluetoothScanner.setDeviceList(owner, new Vector());
			// If reading one device's name or detecting its model throws, that device is skipped
			// and the loop goes on to the next.
			for(int i = 0; i < BluetoothScanner.getDiscoveredDevices(owner).size(); i++) {
				try {
					RemoteDevice device;
					// getFriendlyName(true) asks the remote device itself for its name, so each
					// step can block while that device answers.
					if(HrmDeviceFactory.detectModel((device = (RemoteDevice)BluetoothScanner.getDiscoveredDevices(owner).elementAt(i)).getFriendlyName(true)) >= 0) {
						BluetoothScanner.getDeviceList(owner).addElement(device);
					}
				} catch(Exception e) {
				}
			}
		} catch(IOException io) {
			BluetoothScanner.setDeviceList(owner, new Vector());
		}
	}
}

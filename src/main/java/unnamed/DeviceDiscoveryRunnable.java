/*
 * Scans for Bluetooth devices on the calling thread and stores the full list on the discovery
 * screen. It also stores a filtered result list holding only the devices whose friendly name
 * yields a model id.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.bluetooth.RemoteDevice;

final class DeviceDiscoveryRunnable implements Runnable {
    private final DeviceDiscovery screen;
    
    DeviceDiscoveryRunnable(DeviceDiscovery screen) {
        this.screen = screen;
    }
    public final void run() {
        // If the scan throws, the device list is not replaced and the results are left empty.
        try {
            BluetoothScanner scanner = new BluetoothScanner();
            DeviceDiscovery.setDevices(screen, scanner.getDevices());
            DeviceDiscovery.setResults(screen, new Vector());
            for (int i = 0; i < DeviceDiscovery.getDevices(screen).size(); i++) {
                // A failure for one device skips only that device, and the loop moves on to the
                // next.
                try {
                    RemoteDevice device = (RemoteDevice) DeviceDiscovery.getDevices(screen).elementAt(i);
                    // Passing true makes JSR-82 ask the remote device for its name rather than use
                    // a cached one. That query can block or throw.
                    int modelId = DeviceModels.detectModel(device.getFriendlyName(true));
                    // Only model ids of zero or more are kept.
                    if (modelId >= 0) {
                        DeviceDiscovery.getResults(screen).addElement(device);
                    }
                } catch (Exception e) {
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            DeviceDiscovery.setResults(screen, new Vector());
        }
    }
}

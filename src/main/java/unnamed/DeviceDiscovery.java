/*
 * Finds nearby Bluetooth devices and stores the one the user picks as the GPS/HR device of a
 * SettingsScreen. A single shared instance is rebound to whichever screen asks for it. startSearch
 * shows a searching overlay and hands the work to a PollingTask built from a
 * DeviceDiscoveryRunnable and a DeviceListRefresher. Those helpers reach the device and result
 * vectors and the owner screen through the static accessors at the end. onDeviceSelected then
 * reads the chosen entry from the results and writes its model, address and name into the device
 * settings.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.bluetooth.RemoteDevice;

public final class DeviceDiscovery {

    private Vector devices = new Vector();
    private Vector results;
    private SettingsScreen owner;
    /**
     * Single shared instance, created by the first getInstance call.
     */
    private static DeviceDiscovery instance;

    private DeviceDiscovery(SettingsScreen owner) {
        this.owner = owner;
    }

    /**
     * The instance is created only once, but owner is replaced on every call, so the most recent
     * screen receives the overlay, label updates and the chosen device.
     */
    public static DeviceDiscovery getInstance(SettingsScreen screen) {
        if (instance == null) {
            instance = new DeviceDiscovery(screen);
        }
        instance.owner = screen;
        return instance;
    }

    /**
     * Results are set to null first so a finished search is not mixed with the previous one. The
     * new PollingTask is not kept; its two helpers fill devices and results through the static
     * setters.
     */
    public void startSearch() {
        results = null;
        owner.showOverlay(owner.searchOverlay);
        owner.searchingLabel.setText(SettingsStore.translate("Searching") + "...");
        owner.repaint();

        new PollingTask(new DeviceDiscoveryRunnable(this), new DeviceListRefresher(this));
    }

    /**
     * results must already hold the found devices, and index picks one of them. A model id of 0 or
     * more, detected from the friendly name, stores that model with the device's address and name.
     * A negative id or an IOException stores model -1, an empty address and "Not set".
     */
    public void onDeviceSelected(int index) {
        owner.hideOverlay();
        owner.repaint();

        RemoteDevice device = (RemoteDevice) results.elementAt(index);
        try {
            int deviceId = DeviceModels.detectModel(device.getFriendlyName(true));
            if (device != null && deviceId >= 0) {
                owner.getGpsHrItem().getDeviceSettings().setModel(deviceId)
                    .setAddress(device.getBluetoothAddress())
                    .setName(device.getFriendlyName(true));
            } else {
                owner.getGpsHrItem().getDeviceSettings().setModel(-1)
                    .setAddress("")
                    .setName("Not set");
            }
        } catch (IOException e) {
            owner.getGpsHrItem().getDeviceSettings().setModel(-1)
                .setAddress("")
                .setName("Not set");
            e.printStackTrace();
        }
    }

    /**
     * Static accessors for the discovery and refresh helpers; each setter returns the vector it
     * stored.
     */
    static Vector setDevices(DeviceDiscovery discovery, Vector devices) {
        discovery.devices = devices;
        return devices;
    }

    static Vector setResults(DeviceDiscovery discovery, Vector results) {
        discovery.results = results;
        return results;
    }

    static Vector getDevices(DeviceDiscovery discovery) {
        return discovery.devices;
    }

    static Vector getResults(DeviceDiscovery discovery) {
        return discovery.results;
    }

    static SettingsScreen getOwner(DeviceDiscovery discovery) {
        return discovery.owner;
    }
}

/*
 * Rebuilds the owner screen's device list from the filtered discovery results. With no results it
 * shows a translated "No devices" text and schedules one repaint three seconds later. Otherwise it
 * adds one item per device, re-lays out, selects the list and repaints.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.bluetooth.RemoteDevice;

final class DeviceListRefresher implements Runnable {
    private final DeviceDiscovery screen;
    
    DeviceListRefresher(DeviceDiscovery screen) {
        this.screen = screen;
    }
    public final void run() {
        DeviceDiscovery.getOwner(screen).deviceContainer.clear();
        if (DeviceDiscovery.getResults(screen).size() <= 0) {
            DeviceDiscovery.getOwner(screen).statusText.setText(SettingsStore.translate("No devices"));
            DeviceDiscovery.getOwner(screen).repaint();
            // A new Timer is made for each call and cancelled in finally after its single run, so
            // its thread ends even if the repaint throws.
            final Timer daemon = new Timer();
            final TimerTask repaint = new RepaintTask2(this);
            daemon.schedule(new TimerTask() {
                public void run() {
                    try {
                        repaint.run();
                    } finally {
                        daemon.cancel();
                    }
                }
            }, 3000L);
            // Returns early so the layout and selection below are not applied to an empty list.
            return;
        }
        for (int i = 0; i < DeviceDiscovery.getResults(screen).size(); i++) {
            DeviceDiscovery.getOwner(screen).deviceContainer.add(new BluetoothDeviceItem(
                (RemoteDevice) DeviceDiscovery.getResults(screen).elementAt(i)));
        }
        DeviceDiscovery.getOwner(screen).refreshLayout();
        DeviceDiscovery.getOwner(screen).selectChild(DeviceDiscovery.getOwner(screen).deviceList);
        DeviceDiscovery.getOwner(screen).repaint();
    }
    
    /**
     * Exposes the screen to code that holds only the refresher, such as the repaint task built
     * above.
     */
    static DeviceDiscovery getScreen (DeviceListRefresher refresher) {
        return refresher.screen;
    }
}

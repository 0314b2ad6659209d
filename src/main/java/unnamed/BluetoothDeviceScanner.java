/*
 * Runs a general Bluetooth inquiry from the constructor and blocks the calling thread until the
 * discovery agent reports that the inquiry has finished. Each device found is collected once. The
 * constructor and inquiryCompleted share the lock and the completed flag: the callback sets the
 * flag and notifies, which releases the waiting constructor. Once constructed, getDevices returns
 * the collected Vector.
 */
package unnamed;

import java.util.Vector;

import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;

public final class BluetoothDeviceScanner implements DiscoveryListener {

    private final Object lock;
    private Vector devices;
    private boolean completed;

    public BluetoothDeviceScanner() throws BluetoothStateException {
        this.lock = new Object();
        this.devices = new Vector();
        LocalDevice device;
        (device = LocalDevice.getLocalDevice()).getDiscoveryAgent().startInquiry(DiscoveryAgent.GIAC, this);

        // block until the inquiry has completed
        try {
            synchronized (this.lock) {
                // The loop handles the callback having finished before the wait begins, and also
                // wakeups that arrive before completed is set.
                while (!this.completed) {
                    this.lock.wait();
                }
            }
        } catch (InterruptedException ex) {
        }

    }

    public final Vector getDevices() {
        return this.devices;
    }

    public final void deviceDiscovered(RemoteDevice remoteDevice, DeviceClass deviceClass) {
        // contains compares with equals, so a device reported more than once is stored only once.
        if (!this.devices.contains(remoteDevice)) {
            this.devices.addElement(remoteDevice);
        }

    }

    public final void servicesDiscovered(int transId, ServiceRecord[] records) {
    }

    public final void serviceSearchCompleted(int transId, int respCode) {
    }

    public final void inquiryCompleted(int discType) {
        synchronized (this.lock) {
            this.completed = true;
            this.lock.notify();
        }
    }
}

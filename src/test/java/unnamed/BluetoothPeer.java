package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import javax.bluetooth.LocalDevice;
import javax.bluetooth.UUID;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

import com.intel.bluetooth.BlueCoveImpl;
import com.intel.bluetooth.EmulatorTestsHelper;

/**
 * Test helper: a heart-rate monitor on BlueCove's in-process emulated Bluetooth stack. It offers one
 * serial-port service (RFCOMM channel 1, the one the app dials) on its own emulated device and, once
 * the app has connected, sends and receives bytes on the test's request. The app's own threads use
 * the test JVM's default emulated device.
 */
final class BluetoothPeer {
    private static boolean stackStarted;

    private final LinkedBlockingQueue steps = new LinkedBlockingQueue();
    private final SynchronousQueue address = new SynchronousQueue();
    private final LinkedBlockingQueue received = new LinkedBlockingQueue();

    private static synchronized void startStack() throws Exception {
        if (!stackStarted) {
            EmulatorTestsHelper.startInProcessServer();
            EmulatorTestsHelper.useThreadLocalEmulator();
            BlueCoveImpl.setDefaultThreadBluetoothStackID(BlueCoveImpl.getThreadBluetoothStackID());
            stackStarted = true;
        }
    }

    /** Starts a peer; returns once its service is open, before any client connects. */
    static BluetoothPeer start() throws Exception {
        startStack();
        final BluetoothPeer peer = new BluetoothPeer();
        EmulatorTestsHelper.runNewEmulatorStack(new Runnable() {
            public void run() {
                peer.serve();
            }
        });
        peer.addressString = (String) peer.address.poll(10, TimeUnit.SECONDS);
        return peer;
    }

    private String addressString;

    String getAddress() {
        return addressString;
    }

    private void serve() {
        StreamConnectionNotifier notifier = null;
        StreamConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            notifier = (StreamConnectionNotifier) Connector.open("btspp://localhost:" + new UUID(0x1101) + ";name=peer");
            address.put(LocalDevice.getLocalDevice().getBluetoothAddress());
            connection = notifier.acceptAndOpen();
            in = connection.openInputStream();
            out = connection.openOutputStream();
            while (true) {
                Object step = steps.take();
                if (step instanceof byte[]) {
                    out.write((byte[]) step);
                    out.flush();
                } else if (step instanceof Integer) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    for (int i = ((Integer) step).intValue(); i > 0; i--) {
                        bytes.write(in.read());
                    }
                    received.put(bytes.toByteArray());
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
                if (connection != null) connection.close();
                if (notifier != null) notifier.close();
            } catch (Exception e) {
            }
        }
    }

    /** Sends the bytes once a client is connected. */
    void send(int[] bytes) {
        byte[] b = new byte[bytes.length];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) bytes[i];
        }
        steps.add(b);
    }

    /** Waits for the next n bytes from the client (null after 10 s). */
    byte[] receive(int n) throws InterruptedException {
        steps.add(Integer.valueOf(n));
        return (byte[]) received.poll(10, TimeUnit.SECONDS);
    }

    /** Closes the client's connection and the service, as a monitor that goes away. */
    void close() {
        steps.add("close");
    }
}

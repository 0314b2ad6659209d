package standin.hrm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.bluetooth.UUID;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

/**
 * Stand-in for a Zephyr HxM Bluetooth heart-rate monitor (not app code; runs in its own JVM on
 * BlueCove's emulated stack, -Dbluecove.stack=emulator). It offers one serial-port (SPP) service,
 * which gets RFCOMM channel 1, the channel the app dials, and sends one HxM data frame a second:
 * STX 0x02, id 0x26, length 55, 55 payload bytes (battery % at 8, heart rate at 9), CRC-8, ETX 0x03.
 * The device name the app recognises ("HXM...") comes from the emulator's properties file.
 * Heart rates come from standard input, one bpm a line (0 = no skin contact); each frame takes the
 * next line that has arrived and otherwise repeats the last one. The first argument, if any, is the
 * bpm sent before any input. A client that goes away is closed and the next one accepted.
 */
public final class HxmMonitor {
    private static final int BATTERY = 80;
    private static final java.util.Vector input = new java.util.Vector();

    public static void main(String[] args) throws Exception {
        int bpm = args.length > 0 ? Integer.parseInt(args[0]) : 72;
        Thread reader = new Thread() {
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                    for (String line; (line = in.readLine()) != null;) {
                        if (line.trim().length() > 0) {
                            input.addElement(Integer.valueOf(line.trim()));
                        }
                    }
                } catch (IOException e) {
                }
            }
        };
        reader.setDaemon(true);
        reader.start();

        StreamConnectionNotifier notifier = (StreamConnectionNotifier) Connector.open(
                "btspp://localhost:" + new UUID(0x1101) + ";name=HxM");
        System.out.println("HxM stand-in ready");
        while (true) {
            StreamConnection connection = notifier.acceptAndOpen();
            System.out.println("client connected");
            OutputStream out = null;
            try {
                out = connection.openOutputStream();
                while (true) {
                    if (!input.isEmpty()) {
                        bpm = ((Integer) input.elementAt(0)).intValue();
                        input.removeElementAt(0);
                    }
                    out.write(frame(bpm));
                    out.flush();
                    Thread.sleep(1000);
                }
            } catch (IOException e) {
                System.out.println("client gone: " + e.getMessage());
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                }
                connection.close();
            }
        }
    }

    /** One HxM general data frame with the given heart rate. */
    static byte[] frame(int bpm) {
        byte[] f = new byte[60];
        f[0] = 0x02;
        f[1] = 0x26;
        f[2] = 55;
        f[3 + 8] = (byte) BATTERY;
        f[3 + 9] = (byte) bpm;
        int crc = 0;
        for (int i = 3; i < 58; i++) {
            crc ^= f[i] & 0xFF;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8C : crc >>> 1;
            }
        }
        f[58] = (byte) crc;
        f[59] = 0x03;
        return f;
    }
}

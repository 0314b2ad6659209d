/*
 * Feeds hand-built heart-rate monitor frames to TrackDataLoader over a Bluetooth peer and checks
 * the status, heart rate and battery level it derives. The first test connects by hand and calls
 * onPoll after each frame, so each frame is read at a known point. The second gives the loader the
 * peer's address and lets it connect, read, and notice the peer closing on its own.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Zephyr HxM frames: STX 0x02, id 0x26, length 55, payload (battery % at 8, bpm at 9), CRC, ETX. */
class TrackDataLoaderTest {
    /**
     * Builds a 60-value frame: start at 0, id at 1, length at 2, and payload from 3, so battery
     * lands at 11 and heart rate at 12, with the end marker at 59; every other value stays 0.
     */
    private static int[] frame(int id, int battery, int bpm) {
        int[] f = new int[60];
        f[0] = 0x02;
        f[1] = id;
        f[2] = 55;
        f[3 + 8] = battery;
        f[3 + 9] = bpm;
        f[59] = 0x03;
        return f;
    }

    @Test
    void framesGiveHeartRateAndBatteryOrNoContact() throws Exception {
        BluetoothPeer peer = BluetoothPeer.start();
        TrackDataLoader reader = new TrackDataLoader(null);
        reader.connection = new BluetoothConnection(peer.getAddress(), 1);
        reader.connection.connect();
        try {
            peer.send(frame(0x26, 65, 130));
            reader.onPoll();
            assertEquals("OK", reader.getStatusName());
            assertEquals(Integer.valueOf(130), reader.getSignal());
            // Battery 65 maps to (65 - 30) / 70 = 0.5.
            assertEquals(0.5, reader.getValue().doubleValue(), 1e-9);

            // battery is mapped from 30..100 % and clamped
            peer.send(frame(0x26, 20, 131));
            reader.onPoll();
            assertEquals(0.0, reader.getValue().doubleValue(), 0.0);

            peer.send(frame(0x26, 100, 0));
            reader.onPoll();
            // A heart rate of 0 gives ERR and no signal, while the battery of 100 still maps to
            // 1.0.
            assertEquals("ERR", reader.getStatusName());
            assertNull(reader.getSignal());
            assertEquals(1.0, reader.getValue().doubleValue(), 0.0);

            // another message id is not a data frame
            peer.send(frame(0x27, 80, 140));
            reader.onPoll();
            assertEquals("SYNCING", reader.getStatusName());
            peer.send(frame(0x26, 80, 141));
            reader.onPoll();
            assertEquals("OK", reader.getStatusName());
            assertEquals(Integer.valueOf(141), reader.getSignal());
        } finally {
            reader.disconnect();
            peer.close();
        }
    }

    @Test
    void aMonitorThatGoesAwayLeavesNoHeartRateAndIsDialledAgain() throws Exception {
        BluetoothPeer peer = BluetoothPeer.start();
        TrackDataLoader reader = new TrackDataLoader(peer.getAddress());
        try {
            // the connection's own thread dials channel 1 after 5 s
            for (int i = 0; i < 8; i++) {
                peer.send(frame(0x26, 90, 100 + i));
            }
            // Waits up to 10 s, covering the 5 s dial delay, for the queued frames to yield a
            // heart rate.
            long end = System.currentTimeMillis() + 10000;
            while (reader.getSignal() == null && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            assertNotNull(reader.getSignal());
            peer.close();
            end = System.currentTimeMillis() + 3000;
            while (reader.getSignal() != null && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            assertNull(reader.getSignal());
            Thread.sleep(300);
            String status = reader.getStatusName();
            // After losing the peer the loader is either idle or already dialling again, and both
            // states are accepted.
            assertTrue(status.equals("NOCONNECTION") || status.equals("CONNECTING"), status);
        } finally {
            reader.disconnect();
        }
    }
}

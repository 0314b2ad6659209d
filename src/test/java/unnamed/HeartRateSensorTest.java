package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** SmartHRM: the app asks with BC 02 BB, reads the battery after 0xF7, bpm after 0xF2, and stops with B8 BB. */
class HeartRateSensorTest {
    @Test
    void commandsBatteryAndHeartRate() throws Exception {
        BluetoothPeer peer = BluetoothPeer.start();
        HeartRateSensor sensor = new HeartRateSensor(peer.getAddress());
        try {
            // after connecting (5 s) the app sends its request
            assertArrayEquals(new byte[] { (byte) 0xBC, 0x02, (byte) 0xBB }, peer.receive(3));
            int[] battery = new int[21];
            battery[0] = 0xF7;
            battery[1 + 10] = 3;
            peer.send(battery);
            long end = System.currentTimeMillis() + 5000;
            while (sensor.getValue() == null && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            // level 8 - 3 = 5 of 7
            assertEquals(500.0 / 7, sensor.getValue().doubleValue(), 1e-9);

            peer.send(new int[] { 0x00, 0xF2, 90 });
            sensor.onPoll();
            assertEquals(Integer.valueOf(90), sensor.getSignal());

            sensor.disconnect();
            assertArrayEquals(new byte[] { (byte) 0xB8, (byte) 0xBB }, peer.receive(2));
        } finally {
            sensor.disconnect();
            peer.close();
        }
    }
}

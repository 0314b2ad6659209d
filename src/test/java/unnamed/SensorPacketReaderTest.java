/*
 * Each test starts a BluetoothPeer and connects a SensorPacketReader to it, building the reader's
 * connection by hand. It then sends one packet and calls onPoll() once, checking the reader's
 * status name, signal and value. The finally block disconnects the reader and closes the peer even
 * when an assertion fails.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Polar iWL packets: 0xFE, length 8..16, ~length, then the payload (b[0] quality, b[1] flags, b[2] bpm). */
class SensorPacketReaderTest {
    private static int[] packet(int quality, int flags, int bpm) {
        // Header 0xFE, length 8 and its complement 0xF7 (0xFF - 8), then eight payload bytes.
        // Quality goes in the top three bits of the first byte, so quality 2 gives 0x40.
        return new int[] { 0xFE, 8, 0xF7, quality << 5, flags, bpm, 0, 0, 0, 0, 0 };
    }

    @Test
    void packetsGiveHeartRateOrContactAndErrorStates() throws Exception {
        BluetoothPeer peer = BluetoothPeer.start();
        // The constructor argument is null here, and the connection field is assigned and
        // connected directly.
        SensorPacketReader reader = new SensorPacketReader(null);
        reader.connection = new BluetoothConnection(peer.getAddress(), 1);
        reader.connection.connect();
        try {
            peer.send(packet(2, 0, 150));
            reader.onPoll();
            assertEquals("OK", reader.getStatusName());
            assertEquals(Integer.valueOf(150), reader.getSignal());
            assertEquals(0.999, reader.getValue().doubleValue(), 1e-9);

            // bpm 0 is no skin contact; with flag bit 8 it is an error of the strap
            peer.send(packet(0, 0, 0));
            reader.onPoll();
            assertEquals("ERR", reader.getStatusName());
            assertNull(reader.getSignal());
            assertEquals(0.0, reader.getValue().doubleValue(), 0.0);
            peer.send(packet(0, 8, 0));
            reader.onPoll();
            assertEquals("NOCONNECTION", reader.getStatusName());

            // heart rates of 40 or less are not taken
            peer.send(packet(1, 0, 40));
            reader.onPoll();
            assertEquals("OK", reader.getStatusName());
            assertNull(reader.getSignal());
        } finally {
            reader.disconnect();
            peer.close();
        }
    }

    @Test
    void aBadLengthOrCheckByteIsSkippedUntilTheNextPacket() throws Exception {
        BluetoothPeer peer = BluetoothPeer.start();
        SensorPacketReader reader = new SensorPacketReader(null);
        reader.connection = new BluetoothConnection(peer.getAddress(), 1);
        reader.connection.connect();
        try {
            // Two junk bytes come before the header. The check byte 0xF6 is not ~8 (0xF7), so the
            // packet, which carries a bpm of 99, is rejected and the status stays SYNCING.
            peer.send(new int[] { 0x11, 0x22, 0xFE, 8, 0xF6, 0x40, 0, 99, 0, 0, 0, 0, 0 });
            reader.onPoll();
            assertEquals("SYNCING", reader.getStatusName());
            assertNull(reader.getSignal());
            // A length of 17 is outside 8..16, so this header is skipped too.
            peer.send(new int[] { 0xFE, 17, 0xEE });
            reader.onPoll();
            assertEquals("SYNCING", reader.getStatusName());
            // A well-formed packet after the bad ones brings back OK with its heart rate of 120.
            peer.send(packet(2, 0, 120));
            reader.onPoll();
            assertEquals("OK", reader.getStatusName());
            assertEquals(Integer.valueOf(120), reader.getSignal());
        } finally {
            reader.disconnect();
            peer.close();
        }
    }
}

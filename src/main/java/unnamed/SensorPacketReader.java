/*
 * Each onPoll reads one framed packet. It skips ahead to a 254 byte, checks that the length is
 * from 8 to 16 and that the check byte equals its complement, then reads the body. Byte 0 sets the
 * value, and byte 2 sets the signal when it is non-zero.
 */
package unnamed;

import java.io.InputStream;

public final class SensorPacketReader extends SyncConnection {
  public SensorPacketReader(String s) {
    super(s, 1);
  }

  public final void onPoll() {
    try {
      InputStream in = this.getInputStream();

      // Skip everything up to the packet start marker
      int data;
      while ((data = in.read()) != 254) {
        if (data == -1) {
          this.setStatus(3);
          return;
        }
        this.setStatus(4);
      }

      byte length = (byte)in.read();
      byte check = (byte)in.read();
      if (length <= 7 || length >= 17 || ~length != check) {
        this.setStatus(4);
        return;
      }

      byte[] array = new byte[length];
      new java.io.DataInputStream(in).readFully(array);
      int rssi;
      Math.max(rssi = array[0] >> 5 & 3, 0);
      // rssi runs from 0 to 3, so the value is 0.0 for 0 and 0.999 for any other.
      double rssiData = Math.min(rssi, 0.999D);
      this.setValue(new Double(rssiData));
      if (array[2] != 0) {
        this.setStatus(0);
        this.setSignal(new Integer(array[2] & 255));
        return;
      }

      this.setSignal((Integer) null);
      this.setStatus(1);
      if ((array[1] & 8) > 0) {
        this.setStatus(3);
      }
    } catch (Exception e) {
      this.setStatus(3);
    }

  }
}

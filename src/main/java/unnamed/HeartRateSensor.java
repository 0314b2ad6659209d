/*
 * Talks to a sensor over a SyncConnection opened with mode 1, and the constructor starts the
 * dataReader task through sendAndRun. onPoll scans the input for a 242 marker and reports the byte
 * after it as the signal, publishing progress text through setDeviceName and finish as it goes.
 * readHeartRate writes initCommand and waits a second. It then looks for a 247 marker followed by
 * a 20-byte block and maps byte 10 to a value from 0 to 100. disconnect sends stopCommand between
 * two 100 ms pauses before closing through the superclass.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class HeartRateSensor extends SyncConnection {
  private static final byte[] initCommand = new byte[]{-68, 2, -69};
  private static final byte[] pollCommand = new byte[]{-75, -74};
  private static final byte[] stopCommand = new byte[]{-72, -69};
  private final Runnable dataReader = new PollingTask2(this);

  protected HeartRateSensor(String s) {
    super(s, 1);
    this.sendAndRun(this.dataReader);
  }

  public final void disconnect() {
    try {
      try {
        Thread.sleep(100L);
      } catch (InterruptedException e) {
        InterruptedException interrupted = e;
        e.printStackTrace();
      }

      // An IOException from this write is swallowed, so super.disconnect still runs.
      this.getOutputStream().write(stopCommand);

      try {
        Thread.sleep(100L);
      } catch (InterruptedException e) {
        InterruptedException interrupted = e;
        e.printStackTrace();
      }
    } catch (IOException ignored) {
      ;
    }

    super.disconnect();
  }

  protected final void onPoll() {
    try {
      this.setDeviceName("Opening input stream...");
      this.finish();
      InputStream in = this.getInputStream();
      this.setDeviceName("Reading data...");
      this.finish();

      // Each byte other than the marker sets status 4; the loop ends at end of stream or once
      // isConnected turns false.
      for (int data = in.read(); data != -1 && this.isConnected(); data = in.read()) {
        this.setDeviceName("Reading value " + data);
        this.finish();
        if ((data & 255) == 242) {
          int temp;
          // A value byte of 255 sets status 0 with no signal; either way, one marker ends the
          // poll.
          if ((temp = in.read() & 255) != 255) {
            this.setSignal(new Integer(temp));
            return;
          }

          this.setStatus(0);
          return;
        }

        this.setStatus(4);
        this.finish();
      }

      this.setStatus(3);
    } catch (Exception e) {
      this.setStatus(1);
      this.setDeviceName(e.getMessage());
      this.finish();
    }
  }

  private Double readHeartRate() {
    try {
      this.getOutputStream().write(initCommand);

      try {
        Thread.sleep(1000L);
      } catch (InterruptedException e) {
        InterruptedException interrupted = e;
        e.printStackTrace();
      }

      InputStream in;
      int data;
      for (in = this.getInputStream(), data = in.read(); data != -1 && this.isConnected(); data = in.read()) {
        if ((data & 255) == 247) {
          byte[] buffer = new byte[20];
          int count;
          // A read of ten bytes or fewer skips this block and the marker search goes on; a read of
          // 11 to 19 bytes is still used.
          if ((count = in.read(buffer)) > 10) {
            if (count < 20) {
              new StringBuffer().append("Read ").append(count).append(" bytes, expected ").append(20).toString();
            }

            int rest;
            if ((rest = buffer[10] & 255) != 255) {
              // For rest 3, v is 5 before it is mapped into the 0 to 100 range; a byte of 255
              // gives null instead.
              double v = 8.0D - (double)rest;
              return new Double(MathUtil.mapRangeClamped(v, 0.0D, 7.0D, 0.0D, 100.0D));
            }

            return null;
          }

          new StringBuffer().append("Read ").append(count).append(" bytes, expected ").append(20).toString();
        }
      }

      return null;
    } catch (IOException e) {
      return null;
    }
  }

  static byte[] getPollCommand() {
    return pollCommand;
  }

  static Thread getWorker(HeartRateSensor hr) {
    return null;
  }

  /**
   * Static route to the private readHeartRate for other classes in the package.
   */
  static Double pollHeartRate(HeartRateSensor hr) {
    return hr.readHeartRate();
  }
}

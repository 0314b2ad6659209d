/*
 * Connection poller that reads one framed packet per poll from the input stream. It scans for
 * start byte 2, checks two header bytes, reads a 55-byte payload, and publishes a value and a
 * signal taken from two payload bytes. Bad headers and read failures set a status instead of
 * throwing.
 */
package unnamed;

import java.io.InputStream;

public final class TrackDataLoader extends SyncConnection {
    public TrackDataLoader(String url) {
        super(url, 1);
    }

    public final void onPoll() {
        try {
            InputStream stream = this.getInputStream();
            // Skip to byte 2, then expect 38 and 55 before the 55-byte payload
            int data;
            // Each byte read before the start byte sets status 4. A header mismatch below also
            // sets status 4 and ends the poll without a value.
            while ((data = stream.read()) != 2) {
                // End of stream (the monitor went away) goes to the catch below, as in the Polar reader.
                if (data == -1) throw new java.io.IOException("end of stream");
                this.setStatus(4);
            }

            if (stream.read() != 38) {
                this.setStatus(4);
            } else if (stream.read() != 55) {
                this.setStatus(4);
            } else {
                byte[] payload = new byte[55];
                new java.io.DataInputStream(stream).readFully(payload);
                // Byte 8 is read unsigned and mapped from the range 30 to 100 onto 0 to 1, with
                // clamping.
                double value = MathUtil.mapRangeClamped(payload[8] & 255, 30.0D, 100.0D, 0.0D, 1.0D);
                this.setValue(new Double(value));
                // A nonzero byte 9 sets status 0, with its unsigned value as the signal; zero sets
                // status 1 and clears the signal.
                if (payload[9] != 0) {
                    this.setStatus(0);
                    this.setSignal(new Integer(payload[9] & 255));
                } else {
                    this.setStatus(1);
                    this.setSignal((Integer) null);
                }

            }
        } catch (Exception e) {
            this.setStatus(3);
            this.setSignal((Integer) null);
        }
    }
}

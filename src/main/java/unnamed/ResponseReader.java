/*
 * Periodic worker that reads one framed packet per tick from its connection and publishes one
 * payload byte as the current value. Each outcome sets a status code: 0 for a value, 1 for a zero
 * byte, 3 for end of stream or an exception, and 4 for unexpected bytes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;

public final class ResponseReader
extends PeriodicWorker {

    public ResponseReader(String name) {
        super(name, 1);
    }

    public void tick() {
        try {
            InputStream in = connection.getInputStream();
            int readByte;
            // skip bytes until the packet start marker
            for (; ; ) {
                readByte = in.read();
                if (readByte == 2)
                    break;
                if (readByte == -1) {
                    setStatus(3);
                    setCurrentValue((Integer)null);
                    return;
                }
                setStatus(4);
            }
            // The two bytes after the marker must be 38 then 55. Otherwise the status is set to 4
            // and the value is left as it was.
            readByte = in.read();
            if (readByte != 38) {
                setStatus(4);
                return;
            }
            readByte = in.read();
            if (readByte != 55) {
                setStatus(4);
                return;
            }
            byte[] data = new byte[55];
            new DataInputStream(in).readFully(data);
            // Payload byte 9 is read unsigned, so -56 becomes 200. A zero byte gives status 1 and
            // a null value.
            if (data[9] != 0) {
                setStatus(0);
                setCurrentValue(new Integer(data[9] & 0xff));

            } else {
                setStatus(1);
                setCurrentValue((Integer)null);
            }

        } catch (Exception e) {
            setStatus(3);
            setCurrentValue((Integer)null);
            e.printStackTrace();
        }
    }
}

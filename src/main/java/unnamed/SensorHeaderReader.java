/*
 * On each tick, reads one framed packet from the display's stream, publishes its third payload
 * byte or null, and sets the next interval from what it found.
 */
package unnamed;

import java.io.InputStream;

public final class SensorHeaderReader extends PeriodicWorker {

	public SensorHeaderReader(String displayname) {
		super(displayname, 1);
	}

	public final void tick() {
		try {
			InputStream stream = display.openStream();
			// Skip to the 0xFE start byte
			for(int i = stream.read(); i != 0xfe; i = stream.read()) {
				setInterval(4);
				if(i < 0) {
					setInterval(3);
					return;
				}
			}
			// Length byte followed by its complement
			byte length = (byte)stream.read();
			byte inverseLength = (byte)stream.read();
			// Accepts lengths 8 to 16 only, and only when the next byte is the length's
			// complement; e.g. length 10 needs ~10 = -11, byte 0xF5.
			if(length <= 7 || length >= 17 || ~length != inverseLength) {
				setInterval(4);
				return;
			}
			byte payload[] = new byte[length];
			stream.read(payload);
			if(payload[2] != 0) {
				setInterval(0);
				// Masked to an unsigned value, so byte -56 becomes 200.
				setCurrentValue(new Integer(payload[2] & 0xff));
				return;
			}
			setCurrentValue((Integer)null);
			setInterval(1);
			if((payload[1] & 8) > 0) {
				setInterval(3);
			}
		} catch(Exception e) {
			setInterval(3);
			e.printStackTrace();
		}
	}
}

/*
 * Widget for one Bluetooth remote device. The constructor stacks the device's friendly name above
 * its Bluetooth address, both full width in fractional coordinates, and adds a thin separator line
 * along the bottom. The item starts in the disconnected colour, and markConnected and
 * markDisconnected only recolour the name label.
 */
package unnamed;

import java.io.IOException;

import javax.bluetooth.RemoteDevice;

public final class BluetoothDeviceItem extends BaseWidget {

	private TextLabel nameLabel;
	private TextLabel addressLabel;


	public final void markConnected() {
		nameLabel.setColor(0x33AAFF);
	}

	public final void markDisconnected() {
		nameLabel.setColor(0xCCCCCC);
	}

	public BluetoothDeviceItem(RemoteDevice device) {
		// The name stays "No name" when the friendly-name lookup throws an IOException.
		String name = "No name";
		try {
			name = device.getFriendlyName(true);
		} catch (IOException exception) {
		}

		String address = device.getBluetoothAddress();
		LineGraphic separator;

		nameLabel = new TextLabel(0, 0.05d, 1, 0.4d, name, 1);
		addressLabel = new TextLabel(0, 0.45d, 1, 0.4d, address, 1);
		(separator = new LineGraphic(0, 0.98d, 1, 0.02d)).setPoints(0, 0, 1, 0);
		separator.setLineColor(0x778899);
		addChild(nameLabel);
		addChild(addressLabel);
		addChild(separator);
		markDisconnected();
	}

	public final TextLabel getNameLabel() {
		return nameLabel;
	}
}

/*
 * Adds a status line to the heart-rate view from the connection's status name and device name
 * joined by "|": status S and device D give "S|D".
 */
package unnamed;

final class SummaryTextUpdater implements Runnable{
	private final BluetoothScanner owner;

	SummaryTextUpdater(BluetoothScanner owner) {
		this.owner = owner;
	}

	public final void run() {
		BluetoothScanner.getScreen(owner).getHrSetting().addStatusMessage((new StringBuffer()).append(owner.connection.getStatusName()).append("|").append(owner.connection.getDeviceName()).toString());
	}
}

/*
 * Polls the owner's connection signal. When it is non-null, it becomes the connection state, the
 * heart-rate view gets the battery level and the owner's state, and the screen repaints. A null
 * signal changes nothing.
 */
package unnamed;

final class DiscoveryProgressUpdater implements Runnable{
	private final BluetoothScanner owner;

	DiscoveryProgressUpdater(BluetoothScanner owner) {
		this.owner = owner;
	}

	public final void run() {
		BluetoothScanner.setPendingDeviceId(owner, owner.connection.getSignal());
		if(BluetoothScanner.getPendingDeviceId(owner) != null) {
			BluetoothScanner.setConnectionState(owner, BluetoothScanner.getPendingDeviceId(owner).intValue());
			BluetoothScanner.getScreen(owner).getHrSetting().setBatteryLevel((double)(owner.connection == null?0.0D:owner.connection.getValue().doubleValue()));
			BluetoothScanner.getScreen(owner).getHrSetting().setHeartRate(owner.getState());
			BluetoothScanner.getScreen(owner).repaint();
		}

	}
}

/*
 * Applies the heart-rate toggle's state. When on, it resets the HR settings view, shows its panel,
 * repaints and calls connectSaved. When off, it hides the panel, repaints and disconnects.
 */
package unnamed;

final class SelectionToggleTask implements Runnable{
	private final BluetoothScanner owner;

	SelectionToggleTask(BluetoothScanner owner) {
		this.owner = owner;
	}

	public final void run() {
		// Writes back the toggle's current isOn() value before the same value picks the branch.
		BluetoothScanner.getScreen(owner).getHrSetting().getToggle().setOn(BluetoothScanner.getScreen(owner).getHrSetting().getToggle().isOn());
		if(BluetoothScanner.getScreen(owner).getHrSetting().getToggle().isOn()) {
			BluetoothScanner.getScreen(owner).getHrSetting().resetView();
			BluetoothScanner.getScreen(owner).getHrSetting().getPanel().setVisible(true);
			BluetoothScanner.getScreen(owner).repaint();
			owner.connectSaved();
		} else {
			BluetoothScanner.getScreen(owner).getHrSetting().getPanel().setVisible(false);
			BluetoothScanner.getScreen(owner).repaint();
			owner.disconnect();
		}

	}
}

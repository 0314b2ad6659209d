package unnamed;

final class SelectionToggleTask implements Runnable{
	private final BluetoothScanner owner;

	SelectionToggleTask(BluetoothScanner owner) {
		this.owner = owner;
	}

	public final void run() {
		BluetoothScanner.getScreen(owner).getPanel().getToggle().setSelected(BluetoothScanner.getScreen(owner).getPanel().getToggle().isSelected());
		// When selected: reset the panel, show the indicator, repaint, then connect to the saved
		// device; otherwise hide it, repaint and disconnect.
		if(BluetoothScanner.getScreen(owner).getPanel().getToggle().isSelected()) {
			BluetoothScanner.getScreen(owner).getPanel().reset();
			BluetoothScanner.getScreen(owner).getPanel().getIndicator().setVisible(true);
			BluetoothScanner.getScreen(owner).repaint();
			owner.connectSaved();
		} else {
			BluetoothScanner.getScreen(owner).getPanel().getIndicator().setVisible(false);
			BluetoothScanner.getScreen(owner).repaint();
			owner.disconnect();
		}

	}
}

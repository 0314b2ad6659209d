package unnamed;

final class OwnerRefreshTaskB implements Runnable {
	public final void run(){
		// Copies the max heart-rate input's current value into its label.
		HeartRateSettingsPanel.getMaxHrEntry(self).getLabel().setValue(HeartRateSettingsPanel.getMaxHrEntry(self).getInput().getValue());
	}
	OwnerRefreshTaskB(HeartRateSettingsPanel owner_) {
		self=owner_;
	}
	private final HeartRateSettingsPanel self;
}

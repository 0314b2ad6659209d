package unnamed;

final class OwnerRefreshTaskA implements Runnable {
	public final void run(){
		// Copies the resting heart-rate input's current value into its label.
		HeartRateSettingsPanel.getRestingHrEntry(self).getLabel().setValue(HeartRateSettingsPanel.getRestingHrEntry(self).getInput().getValue());
	}
	OwnerRefreshTaskA(HeartRateSettingsPanel owner_) {
		self=owner_;
	}
	private final HeartRateSettingsPanel self;
}

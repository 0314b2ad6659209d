/*
 * Writes the resting slider's current value back to the slider through setValue.
 */
package unnamed;

final class OwnerRefreshTaskA implements Runnable {
	public final void run(){
		self.restingSlider.setValue(self.restingSlider.getValue());
	}
	OwnerRefreshTaskA(HeartRateSettingsPanel owner_) {
		self=owner_;
	}
	private final HeartRateSettingsPanel self;
}

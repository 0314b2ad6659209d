/*
 * Writes the maximum slider's current value back to the slider through setValue.
 */
package unnamed;

final class OwnerRefreshTaskB implements Runnable {
	public final void run(){
		self.maxSlider.setValue(self.maxSlider.getValue());
	}
	OwnerRefreshTaskB(HeartRateSettingsPanel owner_) {
		self=owner_;
	}
	private final HeartRateSettingsPanel self;
}

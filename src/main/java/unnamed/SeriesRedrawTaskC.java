/*
 * Re-applies the distance slider's current value through setValue, so its assignment handling runs
 * again with the value unchanged.
 */
package unnamed;

final class SeriesRedrawTaskC implements Runnable{
	private final GoalSettingsPanel owner;

	SeriesRedrawTaskC(GoalSettingsPanel owner) {
		this.owner = owner;
	}

	public final void run() {
		GoalSettingsPanel.distanceSliderOf(owner).setValue(GoalSettingsPanel.distanceSliderOf(owner).getValue());
	}
}

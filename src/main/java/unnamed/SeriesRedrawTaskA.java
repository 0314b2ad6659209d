/*
 * Re-applies the time slider's current value through setValue, so whatever setValue does on
 * assignment runs again with the value unchanged.
 */
package unnamed;

final class SeriesRedrawTaskA implements Runnable{
	private final GoalSettingsPanel owner;

	SeriesRedrawTaskA(GoalSettingsPanel owner) {
		this.owner = owner;
	}

	public final void run() {
		GoalSettingsPanel.timeSliderOf(owner).setValue(GoalSettingsPanel.timeSliderOf(owner).getValue());
	}
}

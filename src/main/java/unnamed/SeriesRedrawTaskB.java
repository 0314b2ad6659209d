/*
 * Re-applies the calorie slider's current value through setValue, so its assignment handling runs
 * again with the value unchanged.
 */
package unnamed;

final class SeriesRedrawTaskB implements Runnable{
	private final GoalSettingsPanel owner;

	SeriesRedrawTaskB(GoalSettingsPanel owner) {
		this.owner = owner;
	}

	public final void run() {
		GoalSettingsPanel.calorieSliderOf(owner).setValue(GoalSettingsPanel.calorieSliderOf(owner).getValue());
	}
}

package unnamed;

final class SeriesRedrawTaskC implements Runnable{
	private final GoalSettingsPanel owner;

	SeriesRedrawTaskC(GoalSettingsPanel owner) {
		this.owner = owner;
	}

	public final void run() {
		GoalSettingsPanel.distanceSliderOf(owner).getValueLabel().setValue(GoalSettingsPanel.distanceSliderOf(owner).getSlider().getValue());
	}
}

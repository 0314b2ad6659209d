/*
 * A goal panel with a translated "Goal" title above a progress bar built from four images, both
 * placed as fractions of the panel's area. The bar starts with empty text, and callers reach it
 * through getProgressBar.
 */
package unnamed;

final class GoalPanel extends CompositeItem {
	private TextLabel titleLabel;
	private PercentBar progressBar;

	public GoalPanel(SatelliteScreen goal, int layoutType) {
		super(0.0D, 0.0D, 1.0D, 1.0D, layoutType);
		titleLabel = new TextLabel(0.0D, 0.07D, 1.0D, 0.30D, SettingsStore.translate("Goal"), layoutType);
		addChild(titleLabel);
		progressBar = new PercentBar(0.0D, 0.41D, 1.0D, 0.58D, layoutType);
		progressBar.setImages(
				"/imagesAll/progressBars/progressBackground.png",
				"/imagesAll/progressBars/progressGreen.png",
				"/imagesAll/progressBars/progressBlue.png",
				"/imagesAll/progressBars/progressRed.png"
		);
		progressBar.setText("");
		addChild(progressBar);
	}

	public final PercentBar getProgressBar() {
		return progressBar;
	}
}

/*
 * Stacks a translated distance label above an image-backed progress bar, placed at fractional
 * offsets 0.07 and 0.41 within the panel. The bar starts at progress 0, and the two getters let
 * callers update the text and the progress.
 */
package unnamed;

final class ProgressPanel2 extends CompositeItem {
	private TextLabel distanceBar;
	private LabeledProgressBar progressBar;

	public ProgressPanel2(SatelliteScreen screen, int style) {
		super(0.0D, 0.0D, 1.0D, 1.0D, style);
		this.distanceBar = new TextLabel(0.0D, 0.07D, 1.0D, 0.3D,
			SettingsStore.translate("S_Distance"), style);
		this.addChild(this.distanceBar);
		this.progressBar = new LabeledProgressBar(0.0D, 0.41D, 1.0D, 0.58D, style);
		this.progressBar.setTitles("/imagesAll/progressBars/progressGreen.png",
			"/imagesAll/progressBars/progressBackground.png").initLabel();
		this.progressBar.setProgress(0.0D);
		this.addChild(this.progressBar);
	}

	public final TextLabel getDistanceBar() {
		return this.distanceBar;
	}

	public final LabeledProgressBar getProgressBar() {
		return this.progressBar;
	}
}

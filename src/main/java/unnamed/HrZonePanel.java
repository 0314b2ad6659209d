/*
 * Full-size composite that shows a translated "HR Zone" caption above a progress bar drawn with
 * zone and background images; the bar starts at 0.4.
 */
package unnamed;

final class HrZonePanel extends CompositeItem {
	private TextLabel hrZoneLabel;
	private LabeledProgressBar progressBar;

	public HrZonePanel(SatelliteScreen owner, int layout) {
		super(0.0, 0.0, 1.0, 1.0, layout);
		
		// The caption covers y 0.07 to 0.37 and the bar covers 0.41 to 0.99 of the panel, leaving
		// a small gap between them.
		hrZoneLabel = new TextLabel(0, 0.07, 1, 0.3, SettingsStore.translate("HR Zone"), layout);
		addChild(hrZoneLabel);
		
		progressBar = new LabeledProgressBar(0, 0.41, 1, 0.58, layout);
		progressBar.setTitles("/imagesAll/progressBars/HRMZonesProgressBar.png", "/imagesAll/progressBars/progressBackground.png").initLabel();
		progressBar.setProgress(0.4);
		addChild(progressBar);
	}
		
	public final LabeledProgressBar getProgressBar() {
		return this.progressBar;
	}
}

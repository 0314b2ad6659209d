/*
 * A row with a progress bar, a scroll pointer image and two text labels, drawn over a highlight
 * rectangle that starts hidden. startAnimation and stopAnimation set the active flag and show or
 * hide the highlight. While active, each paint shows the highlight only if the navigator has
 * items. value is an int kept for callers, and painting never reads it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ProgressPanel extends BaseWidget {
	private TextLabel leftLabel;
	private TextLabel rightLabel;
	private LabeledProgressBar progressBar;
	private LabelItem scrollPointer;
	private RoundedRectangle background;
	private int value;
	private boolean active = false;

	public ProgressPanel() {
		// Insets of 0.01 keep the highlight just inside the panel's edges.
		background = (new RoundedRectangle(0.01D, 0.01D, 0.98D, 0.98D)).setFillColor(2321294);
		background.setVisible(false);
		this.addChild(background);

		this.progressBar = new LabeledProgressBar(0.05D, 0.30D, 0.42D, 0.50D, 1);
		this.progressBar.setTitles("/imagesAll/progressBars/progressGreen.png", "/imagesAll/progressBars/progressBackground.png").initLabel();
		this.addChild(progressBar);

		leftLabel = new TextLabel(0.55D, 0.05D, 0.09D, 0.96D, "", 1);
		addChild(leftLabel);

		rightLabel = new TextLabel(0.66D, 0.05D, 0.3D, 0.96D, "", 1);
		addChild(rightLabel);

		this.scrollPointer = new LabelItem(0.50D, 0.38D, 0.03D, 0.30D, "/imagesAll/pointers/scrollRight.png");
		this.addChild(scrollPointer);
		hideBackground();
	}

	public final TextLabel getLeftLabel() {
		return leftLabel;
	}

	public final TextLabel getRightLabel() {
		return rightLabel;
	}

	public final void startAnimation() {
		active = true;
		showBackground();
	}

	public final void stopAnimation() {
		active = false;
		hideBackground();
	}

	public final boolean isActive() {
		return active;
	}

	private ProgressPanel showBackground() {
		background.setVisible(true);
		return this;
	}

	private ProgressPanel hideBackground() {
		background.setVisible(false);
		return this;
	}

	public final void paintContent(Graphics g, int x, int y, int width, int height, boolean applyRotate) {
		// The highlight is only shown while the parent panel is active
		if (!getNavigator().hasItems() && active) {
			hideBackground();
		} else if (getNavigator().hasItems() && active) {
			showBackground();
		}

		// When inactive, neither branch runs, and the highlight keeps the hidden state left by the
		// constructor or stopAnimation.
		super.paintContent(g, x, y, width, height, applyRotate);
	}

	public final LabeledProgressBar getProgressBar() {
		return progressBar;
	}

	public final int getValue() {
		return value;
	}

	public final void setValue(int value) {
		this.value = value;
	}
}

/*
 * A bar that compares a current value with a target value, with 1.0 as full, as getPercent
 * implies. setImages builds the layers: an optional background, three bars for the up, value and
 * down images, and a text label on top, all filling the item. On each paint the value bar shows
 * the current value and the up and down bars both show the target. The up bar is visible when
 * current is below target, the down bar when it is above, and neither when they are equal.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PercentBar extends CompositeItem {
	private double targetValue;
	private double currentValue;
	private TextLabel label;
	private LabelItem backgroundImage;
	private LabeledProgressBar upArrow;
	private LabeledProgressBar valueBar;
	private LabeledProgressBar downArrow;

	public PercentBar() {
		this(0.0D, 0.0D, 1.0D, 1.0D, 1);
	}

	public PercentBar(double x, double y, double width, double height, int layoutType) {
		super(x, y, width, height, layoutType);
		setLayoutType(layoutType);
		this.targetValue = 0.0D;
		this.currentValue = 0.0D;
	}

	/**
	 * An empty background path adds no background. This must run before paintContent or setText,
	 * which use the bars and label it creates.
	 */
	public final PercentBar setImages(String backgroundPath, String upPath, String valuePath, String downPath) {
		if (!backgroundPath.equals("")) {
			backgroundImage = new LabelItem(0.0D, 0.0D, 1.0D, 1.0D, backgroundPath);
			backgroundImage.setLayoutType(0);
			addChild(backgroundImage);
		}

		upArrow = (new LabeledProgressBar(0.0D, 0.0D, 1.0D, 1.0D, getLayoutType())).setTitles(upPath, "");
		valueBar = (new LabeledProgressBar(0.0D, 0.0D, 1.0D, 1.0D, getLayoutType())).setTitles(valuePath, "");
		downArrow = (new LabeledProgressBar(0.0D, 0.0D, 1.0D, 1.0D, getLayoutType())).setTitles(downPath, "");
		addChild(upArrow);
		addChild(valueBar);
		addChild(downArrow);
		label = new TextLabel(0.0D, 0.0D, 1.0D, 1.0D, " ", getLayoutType());
		addChild(label);
		return this;
	}

	public final PercentBar setText(String text) {
		label.setText(text);
		return this;
	}

	public final void paintContent(Graphics g, int x, int y, int width, int height, boolean applyRotate) {
		valueBar.setProgress(currentValue);
		upArrow.setProgress(targetValue);
		downArrow.setProgress(targetValue);
		// E.g. current 0.4 and target 0.6 show the up bar; 0.6 and 0.4 show the down bar.
		if (currentValue < targetValue) {
			upArrow.setVisible(true);
			downArrow.setVisible(false);
		} else if (currentValue > targetValue) {
			upArrow.setVisible(false);
			downArrow.setVisible(true);
		} else {
			upArrow.setVisible(false);
			downArrow.setVisible(false);
		}

		// Children are painted only after their progress and visibility have been set.
		super.paintContent(g, x, y, width, height, applyRotate);
	}

	public final int getPercent() {
		// Truncates toward zero, so a target of 0.756 gives 75.
		return (int) (targetValue * 100.0D);
	}

	public final void onLayout(int x, int y, int width, int height, boolean applyRotate) {
		super.onLayout(x, y, width, height, applyRotate);
	}

	public final void setTargetValue(double value) {
		targetValue = value;
	}

	public final void setCurrentValue(double value) {
		this.currentValue = value;
	}

	public final TextLabel getLabel() {
		return label;
	}
}

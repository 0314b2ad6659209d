/*
 * A scrollable block of wrapped text: a WrappedTextLabel child sits inside an AnimatedSlider,
 * whose model position is the scroll offset. Each paint records the label's line height as the
 * scroll step. Key codes -1 and -2 animate the offset by two steps at a time, and setText rewraps
 * the text and resets the model.
 */
package unnamed;

import com.syralio.componentsj2me.base.LayoutComponent;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextArea extends AnimatedSlider {

	private WrappedTextLabel textLabel;
	private double scrollStep;

	public TextArea() {
		this(0.0D, 0.0D, 1.0D, 1.0D, 1, "", Font.getDefaultFont(), 16777215);
	}

	/**
	 * The last argument is not applied: the label is always created with color 16777215, and
	 * setColor changes it later.
	 */
	public TextArea(double fractionX, double fractionY, double fractionWidth, double fractionHeight, int lines,
			String text, Font font, int unused) {
		super(fractionX, fractionY, fractionWidth, fractionHeight, lines, 0, true);

		// 0.1 serves only until the first paint replaces it with the label's line height.
		this.scrollStep = 0.1D;

		this.textLabel = new WrappedTextLabel(0.0D, 0.0D, 0.97D, lines,
				text, font, 16777215);

		addChild(this.textLabel);
	}

	public final void paintContent(Graphics graphics, int x, int y, int w, int h,
			boolean update) {
		super.paintContent(graphics, x, y, w, h, update);

		this.scrollStep = this.textLabel.getLineHeight(update);
	}

	public final boolean handleKey(int key, int keyAction) {
		// keyAction 2 is never handled here; false lets the caller handle it.
		if (keyAction == 2) {
			return false;
		} else {
			double offset = getModel().getPosition();

			// Example: with a step of 12, an offset of 100 animates toward 76, and 240 (20 steps)
			// is passed as the second argument. No move starts at the minimum or the maximum.
			if (key == -1 && offset > getModel().getMin().doubleValue()) {
				this.startAnimation(offset - 2.0D * this.scrollStep, this.scrollStep * 20.0D);
				return true;
			} else if (key == -2 && offset < getModel().getMaxValue()) {
				this.startAnimation(offset + 2.0D * this.scrollStep, this.scrollStep * 20.0D);
				return true;
			} else {
				return false;
			}
		}
	}

	public final TextArea setText(String text) {
		this.textLabel.setText(text);
		this.refreshLayout();
		return this;
	}

	/**
	 * New text is wrapped on the next paint from the full height again, and shown from its top.
	 */
	private void refreshLayout() {
		this.textLabel.setFractionHeight(1.0D);
		resetModel();
		updateMaxExtent();
	}

	public final TextArea setColor(int color) {
		this.textLabel.setTextColor(color);
		return this;
	}

	public final String getText() {
		return this.textLabel.getText();
	}

	/**
	 * Any pick inside returns the area itself, never the text label child.
	 */
	public final LayoutComponent pickChild(double fractionX,
			double fractionY, boolean flag) {
		return this;
	}
}

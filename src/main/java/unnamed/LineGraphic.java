/*
 * Draws one straight line inside its layout box, with endpoints given as 0 to 1 fractions of that
 * box. setPoints stores the fractions, and paintContent turns them into pixels through
 * MathUtil.mapRange on every paint. The painted line can be mirrored horizontally and, with
 * setFlipped on, have its axes swapped and inverted. The color starts at 0xFFFFFF and can be
 * changed through the chainable setLineColor.
 */
package unnamed;

import com.syralio.componentsj2me.base.LayoutComponent;
import javax.microedition.lcdui.Graphics;

public final class LineGraphic extends LayoutComponent {
	private double startX;
	private double startY;
	private double endX;
	private double endY;
	private int lineColor;
	private int lineWidth;
	private boolean flipped;

	public LineGraphic() {
		this(0.0D, 0.0D, 1.0D, 1.0D);
	}

	public LineGraphic(double x1, double y1, double x2, double y2) {
		this.lineColor = 16777215;
		this.lineWidth = 0;
		this.setFractionX(0.0D);
		this.setFractionY(y1);
		this.setFractionWidth(1.0D);
		this.setFractionHeight(y2);
	}

	public final LineGraphic setPoints(double startX, double startY, double endX, double endY) {
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		return this;
	}

	public final void paintContent(Graphics graphics, int x, int y, int width, int height, boolean mirrored) {
		int left;
		int right;
		int bottom;
		// Only layout type 0 mirrors, by reversing the horizontal target range so it runs from
		// x+width down to x; the vertical range never changes.
		if (this.getLayoutType() == 0 && mirrored) {
			left = x + width;
			right = x;
			bottom = y + height;
		} else {
			left = x;
			right = x + width;
			bottom = y + height;
		}

		double fromX = this.startX;
		double fromY = this.startY;
		double toX = this.endX;
		double toY = this.endY;
		// When both flipped and mirrored, each point swaps its coordinates and subtracts each from
		// 1: a start of (0.2, 0.7) becomes (0.3, 0.8).
		if (this.flipped && mirrored) {
			fromX = 1.0D - this.startY;
			fromY = 1.0D - this.startX;
			toX = 1.0D - this.endY;
			toY = 1.0D - this.endX;
		}

		int pixelFromX = (int) MathUtil.mapRange(fromX, 0.0D, 1.0D, (double) left, (double) right);
		int pixelFromY = (int) MathUtil.mapRange(fromY, 0.0D, 1.0D, (double) y, (double) bottom);
		int pixelToX = (int) MathUtil.mapRange(toX, 0.0D, 1.0D, (double) left, (double) right);
		int pixelToY = (int) MathUtil.mapRange(toY, 0.0D, 1.0D, (double) y, (double) bottom);
		graphics.setStrokeStyle(0);
		graphics.setColor(this.lineColor);
		graphics.drawLine(pixelFromX, pixelFromY, pixelToX, pixelToY);
	}

	public final void onLayout(int x, int y, int width, int height, boolean mirrored) {
	}

	public final LineGraphic setLineColor(int lineColor) {
		this.lineColor = lineColor;
		return this;
	}

	public final void setFlipped(boolean flipped) {
		this.flipped = flipped;
	}
}

/*
 * A shape component that fills its area and can also outline it, with rounded corners when the
 * corner ratio is positive. It starts filled with the default fill color, with no outline and
 * square corners. Setting a fill or stroke color also turns that layer on.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import com.syralio.componentsj2me.base.LayoutComponent;

public final class RoundedRectangle extends LayoutComponent {
	private boolean filled;
	private int fillColor;
	private boolean stroked;
	private int strokeColor;
	private double cornerRatio;

	public RoundedRectangle() {
		this(0.0D, 0.0D, 1.0D, 1.0D);
	}

	public RoundedRectangle(double x, double y, double width, double height) {
		this.filled = true;
		this.fillColor = 2321294;
		this.stroked = false;
		this.strokeColor = 0;
		this.cornerRatio = 0.0D;
		setFractionX(x);
		setFractionY(y);
		setFractionWidth(width);
		setFractionHeight(height);
	}

	public final void paintContent(Graphics g, int x, int y, int width, int height, boolean applyRotate) {
		// Corner arc size is relative to the longer side
		int arc = (int) ((double) Math.max(width, height) * cornerRatio);
		if (filled) {
			g.setColor(fillColor);
			if (cornerRatio > 0.0D) {
				g.fillRoundRect(x, y, width, height, arc, arc);
			} else {
				g.fillRect(x, y, width, height);
			}
		}

		// The outline is drawn after the fill, so it stays on top.
		if (stroked) {
			g.setColor(strokeColor);
			if (cornerRatio > 0.0D) {
				g.drawRoundRect(x, y, width, height, arc, arc);
			} else {
				g.drawRect(x, y, width, height);
			}
		}

	}

	/**
	 * Nothing to lay out, since painting uses only the rectangle passed to paintContent.
	 */
	public final void onLayout(int x, int y, int width, int height, boolean applyRotate) {
	}

	public final RoundedRectangle disableFill() {
		filled = false;
		return this;
	}

	public final RoundedRectangle disableStroke() {
		stroked = false;
		return this;
	}

	public final RoundedRectangle setFillColor(int color) {
		this.fillColor = color;
		this.filled = true;
		return this;
	}

	public final int getFillColor() {
		return fillColor;
	}

	public final RoundedRectangle setStrokeColor(int color) {
		strokeColor = color;
		stroked = true;
		return this;
	}

	public final RoundedRectangle setCornerRatio(double ratio) {
		cornerRatio = ratio;
		return this;
	}
}

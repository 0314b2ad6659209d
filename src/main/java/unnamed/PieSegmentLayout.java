/*
 * Draws one line through a table of fractional points scaled into the component's box. setValues
 * copies the table: column 0 is an x fraction and column 1 a y fraction. paintContent converts the
 * table to pixel coordinates and passes it, with curveSteps and lineColor, to
 * BezierRenderer.drawCurve. Nothing is drawn until setValues has been called.
 */
package unnamed;

import com.syralio.componentsj2me.base.LayoutComponent;
import javax.microedition.lcdui.Graphics;

public final class PieSegmentLayout extends LayoutComponent {
	private int curveSteps;
	private double[][] values;
	private int rows;
	private int columns;
	private int lineColor;

	public PieSegmentLayout() {
		this(0.0D, 0.0D, 1.0D, 1.0D);
	}

	/**
	 * The arguments are ignored; the component always fills its whole box.
	 */
	private PieSegmentLayout(double fractionX, double fractionY, double fractionWidth,
			double fractionHeight) {
		values = null;
		this.setFractionX(0.0D);
		this.setFractionY(0.0D);
		this.setFractionWidth(1.0D);
		this.setFractionHeight(1.0D);
	}

	/**
	 * The table is copied, so later edits to the caller's array do not change the drawing. The
	 * column count comes from the first row, so vals needs at least one row and every row at least
	 * that many entries.
	 */
	public final PieSegmentLayout setValues(double[][] vals) {
		this.columns = vals[0].length;
		this.rows = vals.length;
		this.values = new double[this.rows][this.columns];

		for (int row = 0; row < this.rows; ++row) {
			for (int col = 0; col < this.columns; ++col) {
				this.values[row][col] = vals[row][col];
			}
		}

		return this;
	}

	public final void paintContent(Graphics graphics, int x, int y, int width, int height,
			boolean rotated) {
		if (this.values == null) {
			return;
		}

		int[][] points = new int[this.rows][this.columns];

		for (int row = 0; row < this.rows; ++row) {
			for (int col = 0; col < this.columns; ++col) {
				// Rotated mapping example: 0.25 in column 0 with height 200 gives y + 150, and
				// column 1 becomes the x coordinate.
				if (this.getLayoutType() == 0 && rotated) {
					// Rotated: swap the axes and flip the vertical one
					if (col == 1) {
						points[row][0] = x + (int) (this.values[row][col] * width);
					} else {
						points[row][1] = y
								+ (int) ((1.0D - this.values[row][col]) * height);
					}
				} else if (col == 0) {
					// Normal mapping, truncated by the cast: for example, 0.5 with width 101 gives
					// x + 50.
					points[row][col] = x
							+ (int) (this.values[row][col] * width);
				} else {
					points[row][col] = y
							+ (int) (this.values[row][col] * height);
				}
			}
		}

		graphics.setColor(this.lineColor);
		// The renderer is also told whether the rotated mapping was used.
		BezierRenderer.drawCurve(points, this.curveSteps, graphics,
				this.getLayoutType() == 0 && rotated);
	}

	/**
	 * No layout work is needed, because positions are recomputed from the fractions on every
	 * paint.
	 */
	public final void onLayout(int x, int y, int width, int height,
			boolean rotated) {
	}

	/**
	 * Colour of the curve (ChartView sets it per chart).
	 */
	public final PieSegmentLayout setLineColor(int lineColor) {
		this.lineColor = lineColor;
		return this;
	}

	/**
	 * Passed straight to drawCurve; it stays 0 until set, and so does lineColor.
	 */
	public final void setCurveSteps(int steps) {
		this.curveSteps = steps;
	}
}

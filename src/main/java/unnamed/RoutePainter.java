/*
 * Draws a polyline through stored latitude/longitude pairs, placing each through the parent
 * CompositeLayer's scaleX/scaleY and the paint box size; addPoint appends, clearPoints drops all,
 * and paint walks them in insertion order.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class RoutePainter extends com.syralio.componentsj2me.base.Component {
	private ObjectList points;
	private int color;
	private int lineWidth = 2;

	private RoutePainter(byte tag) {
		setX(0.0).setY(0.0).setWidth(1.0).setHeight(1.0);
		points = new ObjectList();
	}

	public RoutePainter() {
		this((byte) 0);
	}

	public final void clearPoints() {
		points = new ObjectList();
	}

	public final void addPoint(double[] point) {
		points.add(point);
	}

	public final void paint(Graphics g, int x, int y, int width,
			int height, boolean gainedFocus) {
		int lastX = -10;
		int lastY = -10;
		CompositeLayer layer = (CompositeLayer) getParentPanel();
		g.setColor(color);
		double[] localPoint;

		int lineOffset = lineWidth / 2;

		for (int i = 0; i < points.count(); i++) {
			localPoint = (double[]) points.get(i);
			int tempY = y
					+ (int) (layer.scaleX(localPoint[0]) * (double) height);
			int tempX = x
					+ (int) (layer.scaleY(localPoint[1]) * (double) width);
			// The first point only seeds the previous position, so no segment is drawn for it.
			if (i == 0) {
				lastX = tempX;
				lastY = tempY;
			}

			// A point within 2 pixels of the last drawn one on both axes is skipped without
			// updating lastX/lastY, so small steps add up until one crosses the threshold.
			if (Math.abs(tempY - lastY) > 2
					|| Math.abs(tempX - lastX) > 2) {

				g.drawLine(lastX, lastY, tempX, tempY);
				// Draws lineWidth × lineWidth shifted copies; width 2 gives offset 1, so each axis
				// is shifted by -1 and 0.
				for (int j = 0; j < lineWidth; j++) {
					for (int l = 0; l < lineWidth; l++) {
						g.drawLine(lastX - lineOffset + l, lastY - lineOffset
								+ j, tempX - lineOffset + l, tempY
								- lineOffset + j);
					}
				}

				lastX = tempX;
				lastY = tempY;
			}
		}
	}

	public final void setColor(int col) {
		color = col;
	}

	public final void layout(int x, int y, int width, int height,
			boolean gainedFocus) {
	}

	public final void resetLineWidth(int width) {
		lineWidth = 2;
	}
}

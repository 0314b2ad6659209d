/*
 * A slider whose children all go into one inner stack panel, so adding and clearing work on that
 * panel. After each paint it sets the model's maximum to the panel's fractional size along the
 * orientation, minus 1.0.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import com.syralio.componentsj2me.base.LayoutComponent;

public final class ScaleView extends AnimatedSlider {
	private StackPanel rangeModel;

	public ScaleView(double minimum, double maximum, double majorInterval, double minorInterval, int format, int axisPosition, boolean showMinor) {
		super(0.0D, 0.0D, 1.0D, 1.0D, 1, 0, true);
		rangeModel = new StackPanel(1, 0);
		// super.addChild is needed here, because the override would add the panel to itself.
		super.addChild(rangeModel);
	}

	// Children go into the inner stack panel
	public final int addChild(LayoutComponent component) {
		return rangeModel.addChild(component);
	}

	public final void addComponent(LayoutComponent component) {
		rangeModel.addChild(component);
	}

	public final CompositeItem clearChildren() {
		rangeModel.clearChildren();
		return this;
	}

	public final void paintContent(Graphics g, int x, int y, int width, int height, boolean applyRotate) {
		super.paintContent(g, x, y, width, height, applyRotate);
		// Orientation 0 uses height and any other value uses width; e.g. a fractional height of
		// 3.0 gives a maximum of 2.0.
		if (getOrientation() == 0) {
			getModel().setMax(new Double(rangeModel.getFractionHeight() - 1.0D));
		} else {
			getModel().setMax(new Double(rangeModel.getFractionWidth() - 1.0D));
		}

	}
}

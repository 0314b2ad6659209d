/*
 * Group component holding a selected flag and a disabled flag; the constructor also passes parentW
 * to setStyle.
 */
package unnamed;

import com.syralio.componentsj2me.base.Component;

public class SelectableItem extends ComponentGroup {
	private boolean selected;
	private boolean disabled;

	public SelectableItem(double rx, double ry, double rw, double rh, int parentW) {
		super(rx, ry, rw, rh, parentW);
		setStyle(parentW);
	}

	/**
	 * Returns itself for every point and flag, so hit tests never reach its children.
	 */
	public Component findChildAt(double rx, double ry, boolean filterDisabled) {
		return this;
	}

	public void select() {
		this.selected = true;
	}

	public void deselect() {
		this.selected = false;
	}

	public boolean getSelected() {
		return this.selected;
	}

	/**
	 * Activation needs both isActive() and the disabled flag to be false.
	 */
	public boolean canActivate() {
		return isActive() && !this.disabled;
	}

	public final void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}
}

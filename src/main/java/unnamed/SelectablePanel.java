/*
 * Panel with fixed geometry and layout type 1 that pins navigation to one target. Every getNext or
 * getPrevious call, on any axis, refocuses and repaints the stored item, which defaults to the
 * panel itself.
 */
package unnamed;

import com.syralio.componentsj2me.base.LayoutComponent;

public class SelectablePanel extends CompositeItem {

	private LayoutComponent item;
	
	public SelectablePanel() {
		super(0.1, 0.2, 0.8, 0.6, 1);
		setLayoutType(1);
		item = this;
	}
	
	public LayoutComponent getNext(int axis) {
	    getContainer().setFocus(item);
	    getContainer().repaint();
		return item;
	}

	public LayoutComponent getPrevious(int axis) {
	    getContainer().setFocus(item);
	    getContainer().repaint();
		return item;
	}

	public void onEnter() {}

	public void onLeave() {}
	
	public LayoutComponent getItem() {
		return item;
	}
	
	/**
	 * Replaces the target that both navigation methods focus and return.
	 */
	public void setItem( LayoutComponent item ) {
		this.item = item;
	}
}

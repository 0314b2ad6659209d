/*
 * Scroll panel whose only direct child is a ComponentStack. addChild and removeChild are
 * redirected into that stack, and doLayout lays out only the stack. After each paint, the
 * scroller's limit is updated from the stack's content size along the scroll direction.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TabPanel2
extends ScrollPanel {

    private ComponentStack tabs;

    public TabPanel2(double x, double y, double width, double height, int orientation, int axis, boolean b) {
        super(0.0, 0.0, 1.0, 1.0, 1, 0, true);
        this.tabs = new ComponentStack(1, 0);
        // Calls super.addChild because this class's own addChild forwards into the stack.
        super.addChild(tabs);
    }

    public final int addChild(com.syralio.componentsj2me.base.Component button) {
        return tabs.addChild(button);
    }

    public final void removeChild(com.syralio.componentsj2me.base.Component button) {
        tabs.removeChild(button);
    }

    /**
     * Lays out only the stack and returns this panel.
     */
    public ComponentGroup doLayout() {
        tabs.doLayout();
        return this;
    }

    /**
     * After painting, the limit is set to the stack's content size minus 1. Direction 0 uses the
     * height and any other direction uses the width, so a content height of 3.5 gives a limit of
     * 2.5.
     */
    public void paint(Graphics g, int x, int y, int width, int height, boolean focused) {
        super.paint(g, x, y, width, height, focused);
        if (getScrollDirection() == 0) {
            getScroller().setLimit(new Double(tabs.getContentHeight() - 1.0));
        } else {
            getScroller().setLimit(new Double(tabs.getContentWidth() - 1.0));
        }
    }
}

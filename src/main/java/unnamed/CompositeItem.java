/*
 * A layout component that holds an ordered list of child components. It passes container
 * assignment, layout, painting, hit testing and pointer drags on to its children. It also tracks
 * which child holds the selection for step-by-step navigation. selectedIndex ties the navigation
 * methods together: getNext and getPrevious walk it across the children, recurse into each child,
 * and hand over to the navigator once they pass an end. selectItem and removeItem set
 * selectedIndex and pass the selection upward through getNavigator.
 */
package unnamed;

import com.syralio.componentsj2me.base.LayoutComponent;
import com.syralio.componentsj2me.base.ScreenCanvas;
import javax.microedition.lcdui.Graphics;

public class CompositeItem extends LayoutComponent {

    private ObjectList children;
    /**
     * -1 means no child is selected; any other value is an index into children.
     */
    private int selectedIndex = -1;

    /**
     * Creates a new CompositeItem object.
     */
    public CompositeItem() {
        // The default fills the whole parent (fractions 0, 0, 1, 1) and uses layout type 1.
        this(0, 0, 1, 1, 1);
    }

    /**
     * Creates a new CompositeItem object.
     */
    public CompositeItem(double fracX,
            double fracY,
            double fracWidth,
            double fracHeight,
            int pmLayoutType) {
        children = new ObjectList(2);
        setScale(Double.NaN);
        setFractionX(fracX);
        setFractionY(fracY);
        setFractionWidth(fracWidth);
        setFractionHeight(fracHeight);
        setLayoutType(pmLayoutType);
    }

    /**
     * Creates a new CompositeItem object.
     */
    public CompositeItem(double fracX,
            double fracY,
            double fracWidth,
            double fracHeight) {
        this(fracX,
                fracY,
                fracWidth,
                fracHeight,
                1);
    }

    /**
     * Adds a child and returns its index.
     */
    public int addChild(LayoutComponent child) {
        // The child's navigator becomes this item, so the child's own searches fall back to this
        // item. The child also shares this item's container.
        child.setNavigator(this);
        child.setContainer(getContainer());
        children.add(child);

        // A focusable child, or a nested CompositeItem that already has a selection, is passed to
        // removeItem. removeItem selects it only if nothing here is selected yet, so the first
        // such child keeps the selection. The exact class check skips subclasses of CompositeItem.
        if (child.isFocused()) {
            removeItem(child);
        } else if (child.getClass().equals(CompositeItem.class)) {
            // a nested item that already has a selection takes the selection here too
            CompositeItem row = (CompositeItem) child;
            if (row.selectedIndex != -1) {
                removeItem(child);
            }
        }
        return children.count() - 1;
    }

    public final void insertChild(LayoutComponent child, int aInd) {
        child.setNavigator(this);
        child.setContainer(getContainer());
        children.insert(child, aInd);

        if (child.isFocused()) {
            removeItem(child);
        } else if (child.getClass().equals(CompositeItem.class)) {
            CompositeItem row = (CompositeItem) child;
            if (row.selectedIndex != -1) {
                removeItem(child);
            }
        }
    }

    /**
     * Sends the same screen to every child, so children added earlier follow a later change of
     * container.
     */
    public final LayoutComponent setContainer(ScreenCanvas screen) {
        super.setContainer(screen);
        for (int i = 0; i < children.count(); i++) {
            LayoutComponent item = (LayoutComponent) children.get(i);
            item.setContainer(screen);
        }
        return this;
    }

    public void removeChild(LayoutComponent child) {
        children.remove(child);
    }

    public final ObjectList getChildren() {
        return children;
    }

    public void layoutAndPaint(Graphics pGraphics, int parentX, int parentY, int parentWidth, int parentHeight, boolean pmFocused) {
        // Type 1 takes the plain layout path; any other value takes the centred variant.
        if (getLayoutType() != 1) {
            super.layoutCentredAndPaint(pGraphics, parentX, parentY, parentWidth, parentHeight, pmFocused);
        } else {
            super.layoutAndPaint(pGraphics, parentX, parentY, parentWidth, parentHeight, pmFocused);
        }
    }

    public void paintContent(Graphics g, int cx, int cy, int w, int h, boolean pmFocused) {
        // Only layout type 0 switches to layoutEndAndPaint when focused. Every child gets the same
        // content rectangle and is painted in list order, so later children are drawn over earlier
        // ones.
        if (getLayoutType() == 0) {
            for (int i = 0; i < children.count(); i++) {
                LayoutComponent item = (LayoutComponent) children.get(i);
                if (pmFocused) {
                    item.layoutEndAndPaint(g, cx, cy, w, h, pmFocused);
                } else {
                    item.layoutAndPaint(g, cx, cy, w, h, pmFocused);
                }
            }
        } else {
            for (int i = 0; i < children.count(); i++) {
                LayoutComponent item = (LayoutComponent) children.get(i);
                item.layoutAndPaint(g, cx, cy, w, h, pmFocused);
            }
        }

    }

    public final void layoutAndDraw(int cx, int cy, int w, int h,
                                    boolean pmFocused) {
        if (getLayoutType() != 1) {
            super.layoutCentredAndDraw(cx, cy, w, h,
                    pmFocused);
        } else {
            super.layoutAndDraw(cx, cy, w, h,
                    pmFocused);
        }

    }

    /**
     * Uses the same child dispatch rules as paintContent, but lays out without a Graphics.
     */
    protected void onLayout(int cx, int cy, int w, int h,
                            boolean pmFocused) {
        if (getLayoutType() == 0) {
            for (int i = 0; i < children.count(); i++) {
                LayoutComponent item = (LayoutComponent) children.get(i);
                if (pmFocused) {
                    item.layoutEndAndDraw(cx, cy, w, h, pmFocused);
                } else {
                    item.layoutAndDraw(cx, cy, w, h, pmFocused);
                }
            }
        } else {
            for (int i = 0; i < children.count(); i++) {
                LayoutComponent item = (LayoutComponent) children.get(i);
                item.layoutAndDraw(cx, cy, w, h, pmFocused);
            }
        }
    }

    /**
     * Moves the selection back by aInd, then searches downward for a child that is focusable
     * itself or returns an item from its own getPrevious(0). On a hit, selectedIndex stays on that
     * child. If this item is invisible or has no children, the selection resets to -1.
     */
    public LayoutComponent getPrevious(int aInd) {
        int old = selectedIndex;
        selectedIndex -= aInd;

        if (!isVisible()) {
            selectedIndex = -1;
            return null;
        }

        if (children.count() <= 0) {
            selectedIndex = -1;
            return null;
        }

        // Any negative result becomes -1, which skips the loop and goes straight to the navigator.
        if (selectedIndex < 0) {
            selectedIndex = -1;
        }

        while (selectedIndex >= 0) {
            // ask selected self
            LayoutComponent item = (LayoutComponent) children.get(selectedIndex);
            if (item.isFocused()) {
                return item;
            }
            // ask children
            item = item.getPrevious(0);
            if (item != null) {
                return item;
            }
            --selectedIndex;
        }
        // Nothing was found, so the selection parks at the first child and the navigator is asked
        // to step back one place. A navigator must be set at this point. If the navigator finds
        // nothing either, the old index is restored so the selection does not move.
        selectedIndex = 0;
        // nothing found here, delegate to the navigator
        LayoutComponent item = getNavigator().getPrevious(1);
        if (item == null) {
            selectedIndex = old;
        }
        return item;
    }

    /**
     * Mirrors getPrevious in the forward direction. Example: with 3 children and selectedIndex 1,
     * getNext(1) tries child 2. If child 2 yields nothing, the index reaches 3, parks at 2, and
     * navigator.getNext(1) decides.
     */
    public LayoutComponent getNext(int aInd) {
        int old = selectedIndex;
        selectedIndex += aInd;

        if (!isVisible()) {
            selectedIndex = -1;
            return null;
        }

        if (children.count() <= 0) {
            selectedIndex = -1;
            return null;
        }

        // From the unselected state, the forward search starts at the first child.
        if (selectedIndex == -1) {
            selectedIndex = 0;
        }
        // Clamping to the count skips the loop and leads straight to the navigator hand-over
        // below.
        if (selectedIndex > children.count()) {
            selectedIndex = children.count();
        }

        while (selectedIndex < children.count()) {
            // ask selected self
            LayoutComponent item = (LayoutComponent) children.get(selectedIndex);
            if (item.isFocused()) {
                return item;
            }
            // ask children
            item = item.getNext(0);
            if (item != null) {
                return item;
            }
            ++selectedIndex;
        }
        if (selectedIndex == children.count()) {
            selectedIndex = children.count() - 1;
            // nothing found here, delegate to the navigator
            LayoutComponent item = getNavigator().getNext(1);
            if (item == null) {
                selectedIndex = old;
            }
            return item;
        }
        return null;
    }

    public LayoutComponent pickChild(double px, double py, boolean pmFocused) {
        // Searches from last to first. paintContent draws children in ascending order, so the
        // child drawn on top is tested first.
        for (int i = children.count() - 1; i >= 0; i--) {
            LayoutComponent item = (LayoutComponent) children.get(i);
            LayoutComponent pick = item.pickAtFraction(px, py, pmFocused);
            if (pick != null) {
                return pick;
            }
        }
        return null;
    }

    public void onPointerDrag(double fx,
            double fy,
            double fdx,
            double fdy,
            int type,
            boolean pmFocused) {
        // pass the event on to every child
        for (int i = 0; i < children.count(); i++) {
            LayoutComponent item = (LayoutComponent) children.get(i);
            // Unlike pickChild, no child consumes the drag; every child receives the same
            // fractions.
            item.dispatchPointer(fx,
                    fy,
                    fdx,
                    fdy,
                    type,
                    pmFocused);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setSelectedIndex(int aInd) {
        selectedIndex = aInd;
    }

    /**
     * Selects the item only when nothing is selected here, so an existing selection is never
     * replaced.
     */
    public final void removeItem(LayoutComponent item) {
        if (selectedIndex == -1) {
            selectItem(item, false);
        }
    }

    /**
     * Finds the item by equals and stores its index. With focus, the navigator is notified;
     * otherwise the parent is asked to select this item, so the selection chain fills upward until
     * some level already has a selection. An item that is not a child changes nothing.
     */
    public final void selectItem(LayoutComponent item, boolean pmFocused) {
        for (int i = 0; i < children.count(); i++) {
            if ((children.get(i)).equals(item)) {
                selectedIndex = i;
                if (pmFocused) {
                    notifyNavigator();
                } else if (getNavigator() != null) {
                    getNavigator().removeItem(this);
                }
                return;
            }
        }
    }

    /**
     * Replaces the list with a new, empty one and returns this so calls can be chained.
     */
    public CompositeItem clearChildren() {
        children = new ObjectList(10);
        return this;
    }
}

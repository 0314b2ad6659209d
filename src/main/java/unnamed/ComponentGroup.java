/*
 * A container component that keeps an ordered child list and forwards drawing, painting, canvas
 * visiting, hit tests and pointer events to the children. selectedIndex marks the child holding
 * focus, and -1 means none. Adding a focusable child, or a nested ComponentGroup that already has
 * a selection, selects it only when nothing is selected yet, and setSelected then reports this
 * group to its own parent, so the first selection spreads up the tree. navigateNext and
 * navigatePrevious walk from selectedIndex, look inside non-focusable children with a step of 0,
 * and pass the move to the parent when they run off either end.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import com.syralio.componentsj2me.base.Component;
import com.syralio.componentsj2me.base.MainCanvas;

public class ComponentGroup extends Component {
    private ObjectList children = null;
    /**
     * -1 means no selection; during navigation it may briefly hold any value from -1 up to
     * children.count().
     */
    private int selectedIndex = -1;
    
    /**
     * Defaults to the origin, a 1 by 1 size and scroll type 1.
     */
    public ComponentGroup() {
        this(0, 0, 1, 1, 1);
    }
    
    public ComponentGroup(final double x, final double y, final double width, final double height) {
        this(x, y, width, height, 1);
    }
    
    /**
     * Parent and canvas are set on the child before it joins the list. The child is stored at the
     * given index.
     */
    public final void insertChild(final Component child, final int index) {
        ComponentGroup subGroup;
        child.setParent(((ChildContainer)this));
        child.visitChildren(this.getCanvas());
        this.children.insert(child, index);
        // Keeps selectedIndex on the same child: with child 2 selected, inserting at index 1 moves
        // the selection to 3, while inserting after it needs no shift.
        if (this.selectedIndex != -1 && index <= this.selectedIndex) {
            ++this.selectedIndex;
        }
        // selectChild does nothing once a selection exists, so an earlier selection wins.
        if (child.isFocusable()) {
            this.selectChild(child);
        }
        // a nested group that already holds a selection passes the selection on
        else if (child.getClass().equals(ComponentGroup.class)) {
            subGroup = (ComponentGroup)child;
            if (subGroup.selectedIndex != -1) {
                this.selectChild(child);
            }
        }
    }
    
    public int addChild(final Component child) {
        ComponentGroup subGroup;
        child.setParent(((ChildContainer)this));
        child.visitChildren(this.getCanvas());
        this.children.add(child);
        if (child.isFocusable()) {
            this.selectChild(child);
        }
        // a nested group that already holds a selection passes the selection on
        else if (child.getClass().equals(ComponentGroup.class)) {
            subGroup = (ComponentGroup)child;
            if (subGroup.selectedIndex != -1) {
                this.selectChild(child);
            }
        }
        // The child was appended, so its index is the last one and no selection shift is needed.
        return this.children.count() - 1;
    }
    
    public void removeChild(final Component child) {
        // Only the list changes; selectedIndex keeps its value even when the removed child sat at
        // or before it.
        this.children.remove(child);
    }
    
    public final ObjectList getChildren() {
        return this.children;
    }
    
    /**
     * The other constructors delegate here; the child list starts as a two-slot ObjectList.
     */
    public ComponentGroup(final double x, final double y, final double width, final double height, final int scrollType) {
        super();
        this.children = new ObjectList(2);
        this.setAspectRatio(Double.NaN);
        this.setX(x);
        this.setY(y);
        this.setWidth(width);
        this.setHeight(height);
        this.setScrollType(scrollType);
    }
    
    public final void drawSelf(final int x, final int y, final int width, final int height, final boolean front) {
        // Scroll type 1 takes the plain superclass path; every other type goes through
        // drawClipped.
        if (this.getScrollType() != 1) {
            super.drawClipped(x, y, width, height, front);
        }
        else {
            super.drawSelf(x, y, width, height, front);
        }
    }
    
    protected void drawChildren(final int x, final int y, final int width, final int height, final boolean front) {
        Component child;
        // Any scroll type other than 0 draws every child with drawSelf; type 0 sends the front
        // pass to drawFront instead.
        if (this.getScrollType() != 0) {
            for (int i = 0; i < this.children.count(); ++i) {
                child = (Component)this.children.get(i);
                child.drawSelf(x, y, width, height, front);
            }
        }
        else {
            for (int i = 0; i < this.children.count(); ++i) {
                child = (Component)this.children.get(i);
                if (front) {
                    child.drawFront(x, y, width, height, front);
                }
                else {
                    child.drawSelf(x, y, width, height, front);
                }
            }
        }
    }
    
    public final void renderComponent(final Graphics g, final int x, final int y, final int width, final int height, final boolean front) {
        if (this.getScrollType() != 1) {
            super.renderClipped(g, x, y, width, height, front);
        }
        else {
            super.renderComponent(g, x, y, width, height, front);
        }
    }
    
    public void paintChildren(final Graphics g, final int x, final int y, final int width, final int height, final boolean front) {
        Component child;
        // Mirrors drawChildren: type 0 sends the front pass to renderFront.
        if (this.getScrollType() != 0) {
            for (int i = 0; i < this.children.count(); ++i) {
                child = (Component)this.children.get(i);
                child.renderComponent(g, x, y, width, height, front);
            }
        }
        else {
            for (int i = 0; i < this.children.count(); ++i) {
                child = (Component)this.children.get(i);
                if (front) {
                    child.renderFront(g, x, y, width, height, front);
                }
                else {
                    child.renderComponent(g, x, y, width, height, front);
                }
            }
        }
    }
    
    /**
     * Hands the canvas to the superclass and then to every child, recursively for nested groups,
     * so the whole subtree shares one canvas; insertChild and addChild run it on each new child.
     */
    public final Component visitChildren(final MainCanvas visitor) {
        super.visitChildren(visitor);
        for (int i = 0; i < this.children.count(); ++i) {
            final Component child = (Component)this.children.get(i);
            child.visitChildren(visitor);
        }
        return this;
    }
    
    /**
     * Returns the component that should take focus, or null. Trace with three children and child 2
     * selected: count 1 makes the index 3, the loop is skipped, the index returns to 2 and the
     * parent is asked for its next child. With count 0 and no selection, the walk starts at child
     * 0.
     */
    public Component navigateNext(int count) {
        this.selectedIndex += count;
        if (!this.isEnabled()) {
            this.selectedIndex = -1;
            return null;
        }
        if (this.children.count() <= 0) {
            this.selectedIndex = -1;
            return null;
        }
        if (this.selectedIndex == -1) {
            this.selectedIndex = 0;
        }
        // Clamping to count sends an overshoot straight to the parent hand-off below.
        if (this.selectedIndex > this.children.count()) {
            this.selectedIndex = this.children.count();
        }
        while (this.selectedIndex < this.children.count()) {
            final Component child = (Component)this.children.get(this.selectedIndex);
            if (child.isFocusable()) {
                return child;
            }
            Component best;
            // A step of 0 lets a nested container look for focus from its own selection.
            if ((best = child.navigateNext(0)) != null) {
                return best;
            }
            ++this.selectedIndex;
        }
        // past the last child: hand navigation to the parent
        if (this.selectedIndex == this.children.count()) {
            this.selectedIndex = this.children.count() - 1;
            // Relies on a parent being set; this group's index is left on its last child.
            return getParent().navigateNext(1);
        }
        return null;
    }
    
    /**
     * Mirror of navigateNext. A negative index, including a group with no selection asked for a
     * step of 0, skips the loop and climbs to the parent at once, leaving the index at 0.
     */
    public Component navigatePrevious(int sel) {
        this.selectedIndex -= sel;
        if (!this.isEnabled()) {
            this.selectedIndex = -1;
            return null;
        }
        if (this.children.count() <= 0) {
            this.selectedIndex = -1;
            return null;
        }
        if (this.selectedIndex < 0) {
            this.selectedIndex = -1;
        }
        while (this.selectedIndex >= 0) {
            final Component child = (Component)this.children.get(this.selectedIndex);
            if (child.isFocusable()) {
                return child;
            }
            Component best;
            if ((best = child.navigatePrevious(0)) != null) {
                return best;
            }
            --this.selectedIndex;
        }
        // before the first child: hand navigation to the parent
        this.selectedIndex = 0;
        return getParent().navigatePrevious(1);
    }
    
    /**
     * Scans from the last child back, so a child later in the list, which drawChildren draws
     * later, wins over an earlier one at the same point.
     */
    public Component findChildAt(final double x, final double y, final boolean active) {
        for (int i = this.children.count() - 1; i >= 0; --i) {
            final Component child = (Component)this.children.get(i);
            final Component found;
            if ((found = child.getComponentAt(x, y, active)) != null) {
                return found;
            }
        }
        return null;
    }
    
    public void handlePointer(final double x, final double y, final double x2, final double y2, final int mode, final boolean last) {
        // Every child gets the event in list order; none stops the rest.
        for (int i = 0; i < this.children.count(); ++i) {
            final Component child = (Component)this.children.get(i);
            child.dispatchPointer(x, y, x2, y2, mode, last);
        }
    }
    
    public final void selectChild(final Component child) {
        // Only the first selection sticks; later calls are ignored until the index is back to -1.
        if (this.selectedIndex == -1) {
            this.setSelected(child, false);
        }
    }
    
    /**
     * Finds the child by equals in a linear search, and a child not in the list changes nothing.
     * navigate true requests focus for this group; false informs the parent, whose own selectChild
     * applies only if it has no selection yet.
     */
    public final void setSelected(final Component child, final boolean navigate) {
        for (int i = 0; i < this.children.count(); ++i) {
            if (this.children.get(i).equals(child)) {
                this.selectedIndex = i;
                if (navigate) {
                    this.requestFocus();
                }
                else if (this.getParent() != null) {
                    this.getParent().selectChild(this);
                }
                return;
            }
        }
    }
    
    public ComponentGroup initChildren() {
        // Replaces the list with an empty one of capacity 10, so children added before are no
        // longer in the group, and selectedIndex keeps its value. Returns this for chaining.
        this.children = new ObjectList(10);
        return this;
    }
}

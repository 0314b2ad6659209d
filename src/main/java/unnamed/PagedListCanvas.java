/*
 * Keeps an ordered list of child widgets laid out as equal slots along one axis of a scrolling
 * slider, with itemsPerPage slots filling the visible length, and tracks a selected index plus the
 * index of the first visible item. addItem and addItemAtIndex place each widget by its slot index.
 * selectIndex, selectAndRefresh and handleKey all go through moveSelection, which moves focus,
 * clamps the index and shifts the visible window before any scrolling. The package-level static
 * methods at the end give other classes in the package access to private callbacks, scroll-bar
 * snapping and repaint.
 */
package unnamed;

import com.syralio.componentsj2me.base.LayoutComponent;

public class PagedListCanvas extends AnimatedSlider {

    /**
     * Number of equal slots sharing the visible length; each item's extent along the stacking axis
     * is 1/itemsPerPage.
     */
    private int itemsPerPage;
    /**
     * Index of the item at the start of the visible window; moveSelection keeps selectedIndex
     * between firstVisibleIndex and firstVisibleIndex + itemsPerPage - 1.
     */
    private int firstVisibleIndex = 0;

    /**
     * Set by addItem to the widget most recently added and cleared by clearItems; the current
     * selection is read through selectedIndex instead.
     */
    private BaseWidget selectedItem = null;
    private BaseWidget firstItem = null;

    private int selectedIndex = 0;
    private Runnable onFireAction;
    private Runnable onSelectionChanged;
    private Runnable onSecondaryAction;
    private Runnable onDismissAction;
    private Runnable onLongPressAction;
    private ObjectList items = new ObjectList();


    public PagedListCanvas()
    {
        this(0,0, 1, 1, 1, 4);
    }

    public PagedListCanvas(double x, double y, double width, double height, int direction, int itemsPerPage) {
        super(x, y, width, height, direction, 0, true);
        this.itemsPerPage = itemsPerPage;

        final PagedListCanvas self = this;
        setOnHideTask(new FirstCallbackTask(this));
        setOnShowTask(new SecondCallbackTask(this));
        setChangeListener(new FinishTask(this));
        getModel().setOnTap(new ScrollAndNotifyTask(this, self));
        getModel().setOnPress(new ScrollStepTask(this, self));
    }

    public final BaseWidget addItem(BaseWidget item) {
        // Orientation 0 stacks slots top to bottom, with slot i starting at y = i/itemsPerPage;
        // with 4 per page and 3 items already present, the new item gets y 0.75 and height 0.25.
        // Other orientations lay slots out left to right in the same way.
        if (getOrientation() == 0) {
            item.setFractionX(0);
            item.setFractionY(1.0 / itemsPerPage * items.count());
            item.setFractionHeight(1.0 / itemsPerPage);
            item.setFractionWidth(1);
        } else {
            item.setFractionX(1.0 / itemsPerPage * items.count());
            item.setFractionY(0);
            item.setFractionHeight(1);
            item.setFractionWidth(1.0 / itemsPerPage);
        }

        if (firstItem == null) {
            firstItem = item;
        }
        selectedItem = item;

        addChild(selectedItem);
        items.add(selectedItem);
        selectedItem.setLayoutType(getLayoutType());
        // Selects only when the new item lands on the current selectedIndex, e.g. the first item
        // added to an empty list at index 0, so it gets focus and a scroll; later appends leave
        // the selection alone.
        if ((items.count() - 1) == selectedIndex) {
            selectIndex(selectedIndex);
        }
        return item;
    }

    public final BaseWidget addItemAtIndex(BaseWidget item, int index) {
        // With zero or one item the index argument is ignored and the item is appended.
        if (items.count() <= 0 || 1 >= items.count()) {
            return this.addItem(item);
        } else {
            // The stacking-axis values set here are provisional; relayoutItems recomputes them for
            // every item once the insertion has shifted the indices.
            if (getOrientation() == 0) {
                item.setFractionX(0);
                item.setFractionY(1.0 / itemsPerPage * items.count());
                item.setFractionHeight(1.0 / itemsPerPage);
                item.setFractionWidth(1);
            } else {
                item.setFractionX(1.0 / itemsPerPage * items.count());
                item.setFractionY(0);
                item.setFractionHeight(1);
                item.setFractionWidth(1.0 / itemsPerPage);
            }

            // Focus is dropped before inserting because the selected item's index may change; it
            // is handed back below, either through selectIndex or directly.
            itemAt(selectedIndex).onFocusLost();

            this.insertChild(item, index);
            items.insert(item, index);
            item.setLayoutType(getLayoutType());

            relayoutItems();

            // An insertion at or before the selection pushes the selected item one place on, so
            // selecting selectedIndex + 1 keeps the same item. Example: 5 items, selection 2,
            // insert at 1, the old item is now at 3. Because the index changed, onSelectionChanged
            // fires.
            if (index <= selectedIndex) {
                selectIndex(selectedIndex + 1);
            } else {
                itemAt(selectedIndex).onFocusGained();
            }
            return item;
        }
    }

    public final int getItemCount() {
        return items.count();
    }

    /**
     * Snaps the scroll model to a whole item. Position is measured in pages, so firstVisibleIndex
     * is itemsPerPage * position rounded half up. With 4 per page, position 0.6 gives 2.9, which
     * becomes 2, and the position is reset to 2/4 = 0.5. A list that fits on one page is pinned to
     * 0.
     */
    private void updateScrollBar() {
        int items = getItemCount();
        if (items <= itemsPerPage) {
            getModel().setPosition(0);
            firstVisibleIndex = 0;
            return;
        }
        firstVisibleIndex = (int) (itemsPerPage * getModel().getPosition() + 0.5);
        getModel().setPosition((double) firstVisibleIndex / itemsPerPage);
    }

    /**
     * Range-checked lookup returning null outside 0..size-1; the public getItemAt has no check of
     * its own.
     */
    private BaseWidget itemAt(int index) {
        if (index >= items.size() || index < 0) {
            return null;
        }
        return (BaseWidget) items.get(index);
    }

    public final PagedListCanvas setItemsPerPage(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
        relayoutItems();
        return this;
    }

    private void relayoutItems() {
        // Only the stacking-axis offset and extent are rewritten; the cross-axis values from
        // addItem stay as they were.
        for (int i = 0; i < items.count(); i += 1) {
            BaseWidget item = itemAt(i);
            if (getOrientation() == 0) {
                item.setFractionY(1.0 / itemsPerPage * i);
                item.setFractionHeight(1.0 / itemsPerPage);
            } else {
                item.setFractionX(1.0 / itemsPerPage * i);
                item.setFractionWidth(1.0 / itemsPerPage);
            }
        }
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Out-of-range indices are ignored before moveSelection, so no focus change or callback
     * happens.
     */
    public final PagedListCanvas selectIndex(int index) {
        if (index >= items.size() || index < 0) {
            return this;
        }
        moveSelection(index);
        final PagedListCanvas self = this;
        // Scrolls to the first visible item as just adjusted by moveSelection, not to the selected
        // item itself.
        self.scrollToItemAt(self.itemAt(self.firstVisibleIndex), 4.0 / self.itemsPerPage);
        return this;
    }

    private PagedListCanvas moveSelection(int index) {
        if (items.count() <= 0) {
            return this;
        }
        if (selectedIndex < items.count())
                itemAt(selectedIndex).onFocusLost();

        int previous = selectedIndex;
        selectedIndex = index;
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        if (selectedIndex >= items.count()) {
            selectedIndex = items.count() - 1;
        }

        // Window shift example with 4 per page and firstVisibleIndex 0: selecting 5 sets it to 5 -
        // 4 + 1 = 2, showing items 2 to 5; then selecting 1 sets it to 1.
        if (selectedIndex < firstVisibleIndex) {
            firstVisibleIndex = selectedIndex;
        } else if (selectedIndex >= (firstVisibleIndex + itemsPerPage)) {
            firstVisibleIndex = selectedIndex - itemsPerPage + 1;
        }
        if (firstVisibleIndex < 0) {
            firstVisibleIndex = 0;
        }

        itemAt(selectedIndex).onFocusGained();

        if (previous != selectedIndex && onSelectionChanged != null) {
            onSelectionChanged.run();
        }

        return this;
    }

    /**
     * Unlike selectIndex, out-of-range indices are clamped by moveSelection rather than ignored;
     * updateScrollBar then snaps the model to the new window.
     */
    public final PagedListCanvas selectAndRefresh(int index) {
        moveSelection(index);
        if (items.count() > 0) {
            scrollToItem(this.getItemAt(firstVisibleIndex));
            updateScrollBar();
        }
        return this;
    }

    public final PagedListCanvas setOnFireAction(Runnable onFireAction) {
        this.onFireAction = onFireAction;
        return this;
    }

    public final PagedListCanvas setOnSelectionChanged(Runnable onSelectionChanged) {
        this.onSelectionChanged = onSelectionChanged;
        return this;
    }

    public final void setOnLongPressAction(Runnable onLongPressAction) {
        this.onLongPressAction = onLongPressAction;
    }

    public final void setOnDismissAction(Runnable onDismissAction) {
        this.onDismissAction = onDismissAction;
    }

    /**
     * Callbacks and itemsPerPage are kept; the list and model are reset so the next addItem takes
     * slot 0 and becomes selected.
     */
    public final PagedListCanvas clearItems() {
        clearChildren();
        firstVisibleIndex = 0;

        firstItem = null;
        selectedItem = null;

        selectedIndex = 0;
        stopAnimation();

        items = new ObjectList();
        this.resetModel();
        return this;
    }

    public final BaseWidget getItemAt(int index) {
        return (BaseWidget) items.get(index);
    }

    public final BaseWidget getSelectedItem() {
        if (selectedIndex >= 0 && selectedIndex < items.count()) {
            return getItemAt(this.selectedIndex);
        }
        return null;
    }

    public final Runnable getOnSecondaryAction() {
        return onSecondaryAction;
    }

    public final void setOnSecondaryAction(Runnable onSecondaryAction) {
        this.onSecondaryAction = onSecondaryAction;
    }

    public final int getItemsPerPage() {
        return itemsPerPage;
    }

    public final void resetFirstVisibleIndex(int i) {
        firstVisibleIndex = 0;
    }

    public final LayoutComponent setLayoutType(int layoutType) {
        super.setLayoutType(layoutType);
        if (getModel() != null) {
            getModel().setLayoutType(layoutType);
        }
        return this;
    }

    public boolean handleKey(int code, int type) {
        // Only event types 1 and 3 are handled. Codes -1 and -2 step the selection back or
        // forward, and -5 runs onFireAction. At either end of the list, or when no fire action is
        // set, false is returned and the key is left unhandled.
        if (type != 1 && type != 3) {
            return false;
        }
        if (code == -1 && selectedIndex > 0) {
            selectIndex(selectedIndex - 1);
            return true;
        }
        if (code == -2 && selectedIndex < items.count() - 1) {
            selectIndex(selectedIndex + 1);
            return true;
        }
        if (code == -5 && onFireAction != null) {
            onFireAction.run();
            return true;
        }
        return false;
    }

    public final int getFirstVisibleIndex() {
        return firstVisibleIndex;
    }

    /**
     * refreshOf and refreshItemsOf below both just repaint.
     */
    static Runnable getOnDismissAction(PagedListCanvas x0) {
        return x0.onDismissAction;
    }

    static Runnable getOnLongPressAction(PagedListCanvas x0) {
        return x0.onLongPressAction;
    }

    static void updateScrollBarOf(PagedListCanvas x0) {
        x0.updateScrollBar();
    }

    static void refreshOf(PagedListCanvas x0) {
        x0.repaint();
    }

    static int getFirstVisibleIndexOf(PagedListCanvas x0) {
        return x0.firstVisibleIndex;
    }

    static Runnable getOnFireActionOf(PagedListCanvas x0) {
        return x0.onFireAction;
    }

    static void refreshItemsOf(PagedListCanvas x0) {
        x0.repaint();
    }
}

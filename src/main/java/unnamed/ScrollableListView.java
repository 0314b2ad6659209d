/*
 * List screen that lays items out in pages of pageSize slots and tracks one selected index and the
 * first visible index, keeping them consistent so the selection stays on screen. handleKey moves
 * the selection through selectIndex, which also animates to the first visible item. focusIndex
 * jumps without animation and then resynchronises the scroll position from the scroller.
 * scrollAction runs whenever the selected index actually changes, and fireAction runs on the
 * select key.
 */
package unnamed;

import com.syralio.componentsj2me.base.Component;

public class ScrollableListView extends TimerScreen {
  private int pageSize;
  private Runnable fireAction;
  private Runnable scrollAction;
  private Runnable itemChangeAction;
  private ObjectList items = new ObjectList();
  private Runnable upAction;
  private Runnable downAction;
  private int firstVisibleIndex = 0;
  private BaseContainer pendingItem = null;
  private BaseContainer firstItem = null;
  private int selectedIndex;

  public ScrollableListView() {
    this(0.0D, 0.0D, 1.0D, 1.0D, 1, 4);
  }

  public ScrollableListView(double x, double y, double width, double height, int orientation, int visibleRows) {
    super(x, y, width, height, orientation, 0, true);
    this.pageSize = visibleRows;
    this.setLeftKeyAction(new LeftKeyRunnable(this));
    this.setRightKeyAction(new RightKeyRunnable(this));
    this.setOkKeyAction(new OkKeyRunnable(this));
    this.setBackKeyAction(new BackKeyRunnable(this, this));
    this.setCancelKeyAction(new CancelKeyRunnable(this, this));
  }

  public final BaseContainer appendItem(BaseContainer item) {
    // Item i gets offset i/pageSize on one axis and size 1/pageSize on the other (Y and width for
    // orientation 0, X and height otherwise); with pageSize 4 the third item (count 2) starts at
    // 0.5.
    if (this.getOrientation() == 0) {
      item.setX(0.0D);
      item.setY(1.0D / this.pageSize * this.items.count());
      item.setWidth(1.0D / this.pageSize);
      item.setHeight(1.0D);
    } else {
      item.setX(1.0D / this.pageSize * this.items.count());
      item.setY(0.0D);
      item.setWidth(1.0D);
      item.setHeight(1.0D / this.pageSize);
    }
    if (_thiz.firstItem == null) {
      _thiz.firstItem = item;
    }
    _thiz.pendingItem = item;
    _thiz.addChild(_thiz.pendingItem);
    _thiz.items.add(_thiz.pendingItem);
    _thiz.pendingItem.setHeight(_thiz.getItemHeight());
    if (_thiz.items.count() - 1 == _thiz.selectedIndex) {
      _thiz.selectIndex(_thiz.selectedIndex);
    }
    return item;
  }

  public final int getItemCount() {
    return this.items.count();
  }

  private void updateScrollBounds() {
    // When everything fits on one page the scroller is pinned to 0; otherwise its value is rounded
    // to a whole item and snapped back, e.g. pageSize 4 and value 0.6 give 2.4 + 0.5 = 2.9, first
    // index 2, value 0.5.
    if (this.items.count() <= this.pageSize) {
      this.getScroller().setValue(0.0D);
      this.firstVisibleIndex = 0;
    } else {
      this.firstVisibleIndex = (int)(this.pageSize * this.getScroller().getValue() + 0.5D);
      this.getScroller().setValue((double)this.firstVisibleIndex / this.pageSize);
    }
  }

  private BaseContainer getItemAt(int index) {
    return (BaseContainer)this.items.get(index);
  }

  /**
   * Only Y and width are recomputed for existing items, so X and height keep their earlier values.
   */
  public final ScrollableListView setPageSize(int size) {
    this.pageSize = size;

    for(int i = 0; i < this.items.count(); ++i) {
      Component child = this.getItemAt(i);
      child.setY(1.0D / this.pageSize * i);
      child.setWidth(1.0D / this.pageSize);
    }
    return this;
  }

  public final int getSelectedIndex() {
    return this.selectedIndex;
  }

  /**
   * Moves the selection, then animates to the item in the first visible slot; the animation
   * argument shrinks as pageSize grows.
   */
  public final ScrollableListView selectIndex(int index) {
    this.moveSelection(index);
    BaseContainer target = this.getItemAt(this.firstVisibleIndex);
    this.animateTo(target, 4.0D / this.pageSize);
    return this;
  }

  private ScrollableListView moveSelection(int restoreIndex) {
    // An index past the end is ignored entirely, leaving selection and window unchanged; a
    // negative index is clamped to 0 below.
    if (restoreIndex >= this.items.count()) {
      return this;
    } else {
      if (this.selectedIndex < this.items.count()) {
        // The guard skips deselection when the old index is past the list, as after clear leaves
        // it at 0 with no items.
        this.getItemAt(this.selectedIndex).deselect();
      }

      int previousIndex = this.selectedIndex;
      this.selectedIndex = restoreIndex;
      if (this.selectedIndex < 0) {
        this.selectedIndex = 0;
      }

      if (this.selectedIndex >= this.items.count()) {
        this.selectedIndex = this.items.count() - 1;
      }

      // Keep the selection inside the visible page
      if (this.selectedIndex < this.firstVisibleIndex) {
        this.firstVisibleIndex = this.selectedIndex;
      } else if (this.selectedIndex >= this.firstVisibleIndex + this.pageSize) {
        // Scrolling down puts the selection in the last slot: pageSize 4, first 0, selecting 5
        // gives first 2.
        this.firstVisibleIndex = this.selectedIndex - this.pageSize + 1;
      }

      if (this.firstVisibleIndex < 0) {
        this.firstVisibleIndex = 0;
      }

      this.getItemAt(this.selectedIndex).select();
      // scrollAction fires only on a real change, so reselecting the current index is silent.
      if (previousIndex != this.selectedIndex) {
        if (this.scrollAction != null) {
          this.scrollAction.run();
        }
      }

      return this;
    }
  }

  /**
   * No animation here: the cursor jumps to the first visible item, and updateScrollBounds then
   * recomputes the first index from the scroller value.
   */
  public final ScrollableListView focusIndex(int index) {
    this.moveSelection(index);
    this.setCursorItem(this.getItem(this.firstVisibleIndex));
    this.updateScrollBounds();
    return this;
  }

  public final ScrollableListView setFireAction(Runnable action) {
    this.fireAction = action;
    return this;
  }

  public final Component updateCursor(int index) {
    super.updateCursor(index);
    // The scroller is optional, so the cursor is forwarded only when one exists.
    if (this.getScroller() != null) {
      this.getScroller().setCursor(index);
    }

    return this;
  }

  public boolean handleKey(int keyCode, int action) {
    if (action != 1 && action != 3) {
      return false;
    } else {
      // Key codes -1 and -2 move the selection, -5 runs the fire action
      if (keyCode == -1) {
        // At the first or last item the up and down keys fall through and the method returns
        // false, leaving the key unhandled.
        if (this.selectedIndex > 0) {
          this.selectIndex(this.selectedIndex - 1);
          return true;
        }
      }

      if (keyCode == -2) {
        if (this.selectedIndex < this.items.count() - 1) {
          this.selectIndex(this.selectedIndex + 1);
          return true;
        }
      }

      if (keyCode == -5) {
        if (this.fireAction != null) {
          this.fireAction.run();
          return true;
        }
      }

      return false;
    }
  }

  public final int getScrollOffset() {
    return this.firstVisibleIndex;
  }

  public final void resetScroll(int index) {
    this.firstVisibleIndex = 0;
  }

  /**
   * Resets indexes and both item references before dropping children and replacing the list, then
   * relayouts; the callbacks stay set.
   */
  public final ScrollableListView clear() {
    this.firstVisibleIndex = 0;
    this.firstItem = null;
    this.pendingItem = null;
    this.selectedIndex = 0;
    this.removeAllChildren();
    this.items = new ObjectList();
    this.relayout();
    return this;
  }

  public final ScrollableListView setScrollAction(Runnable action) {
    this.scrollAction = action;
    return this;
  }

  public final BaseContainer getItem(int index) {
    return (BaseContainer)this.items.get(index);
  }

  public final BaseContainer getSelectedItem() {
    // Returns null for an empty list or an index left out of range.
    return this.selectedIndex >= 0 && this.selectedIndex < this.items.count() ? this.getItem(this.selectedIndex) : null;
  }

  public final Runnable getItemChangeAction() {
    return this.itemChangeAction;
  }

  public final void setItemChangeAction(Runnable action) {
    this.itemChangeAction = action;
  }

  public final int getVisibleRows() {
    return this.pageSize;
  }

  public final void setUpAction(Runnable action) {
    this.upAction = action;
  }

  public final void setDownAction(Runnable action) {
    this.downAction = action;
  }

  // Accessors used by the key action classes
  static Runnable upActionOf(ScrollableListView view) {
    return view.upAction;
  }

  static Runnable downActionOf(ScrollableListView view) {
    return view.downAction;
  }

  static void updateScrollBoundsOf(ScrollableListView view) {
    view.updateScrollBounds();
  }

  static void refreshList(ScrollableListView view) {
    view.refresh();
  }

  static int firstVisibleIndexOf(ScrollableListView view) {
    return view.firstVisibleIndex;
  }

  static Runnable fireActionOf(ScrollableListView view) {
    return view.fireAction;
  }

  static void refreshListView(ScrollableListView view) {
    view.refresh();
  }
}

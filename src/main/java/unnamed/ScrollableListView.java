package unnamed;

import com.syralio.componentsj2me.base.Component;

/**
 * List of BaseContainer items laid out in slots of 1/pageSize. The selection is kept inside the
 * visible page.
 */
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
    // Defaults to orientation 1 with four visible rows.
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

  /**
   * Offset is count / pageSize. Example: pageSize 4, third item gives 0.5.
   */
  public final BaseContainer appendItem(BaseContainer item) {
	  ScrollableListView _thiz = this;
    if (this.getOrientation() == 0) {
      item.setX(0.0D);
      item.setY(1.0D / _thiz.pageSize * _thiz.items.count());
      item.setWidth(1.0D / _thiz.pageSize);
      item.setHeight(1.0D);
    } else {
      item.setX(1.0D / _thiz.pageSize * _thiz.items.count());
      item.setY(0.0D);
      item.setWidth(1.0D);
      item.setHeight(1.0D / _thiz.pageSize);
    }
    if (_thiz.firstItem == null) {
      _thiz.firstItem = item;
    }
    _thiz.pendingItem = item;
    _thiz.addChild(_thiz.pendingItem);
    _thiz.items.add(_thiz.pendingItem);
    // Overrides the height set above with getItemHeight.
    _thiz.pendingItem.setHeight(_thiz.getItemHeight());
    // A selectedIndex set before its item exists is applied when that item is appended.
    if (_thiz.items.count() - 1 == _thiz.selectedIndex) {
      _thiz.selectIndex(_thiz.selectedIndex);
    }
    return item;
  }

  public final int getItemCount() {
    return this.items.count();
  }

  /**
   * Snaps the scroller to a whole-item boundary. Example: pageSize 4, value 0.3 gives first index
   * 1 and value 0.25. A list that fits one page resets to 0.
   */
  private void updateScrollBounds() {
	  ScrollableListView _thiz = this;
    if (_thiz.items.count() <= _thiz.pageSize) {
      _thiz.getScroller().setValue(0.0D);
      _thiz.firstVisibleIndex = 0;
    } else {
      _thiz.firstVisibleIndex = (int)(_thiz.pageSize * _thiz.getScroller().getValue() + 0.5D);
      _thiz.getScroller().setValue((double)_thiz.firstVisibleIndex / _thiz.pageSize);
    }
  }

  private BaseContainer getItemAt(int index) {
    return (BaseContainer)this.items.get(index);
  }

  /**
   * Updates only Y and width of existing items.
   */
  public final ScrollableListView setPageSize(int size) {
    this.pageSize = size;
    ScrollableListView _thiz = this;

    for(int i = 0; i < _thiz.items.count(); ++i) {
      Component child = _thiz.getItemAt(i);
      child.setY(1.0D / _thiz.pageSize * i);
      child.setWidth(1.0D / _thiz.pageSize);
    }
    return this;
  }

  public final int getSelectedIndex() {
	  ScrollableListView _thiz = this;
    return _thiz.selectedIndex;
  }

  /**
   * Requires at least one item, because getItemAt is called on the first visible index.
   */
  public final ScrollableListView selectIndex(int index) {
    this.moveSelection(index);
    ScrollableListView _thiz = this;
    BaseContainer target = _thiz.getItemAt(_thiz.firstVisibleIndex);
    _thiz.animateTo(target, 4.0D / _thiz.pageSize);
    return this;
  }

  /**
   * An index at or past the item count leaves everything unchanged. A negative index is clamped to
   * 0.
   */
  private ScrollableListView moveSelection(int restoreIndex) {
	  ScrollableListView _thiz = this;
    if (restoreIndex >= _thiz.items.count()) {
      return this;
    } else {
      if (_thiz.selectedIndex < _thiz.items.count()) {
        _thiz.getItemAt(_thiz.selectedIndex).deselect();
      }

      int previousIndex = _thiz.selectedIndex;
      _thiz.selectedIndex = restoreIndex;
      if (_thiz.selectedIndex < 0) {
        _thiz.selectedIndex = 0;
      }

      if (_thiz.selectedIndex >= _thiz.items.count()) {
        _thiz.selectedIndex = _thiz.items.count() - 1;
      }

      // Keep the selection inside the visible page
      if (_thiz.selectedIndex < _thiz.firstVisibleIndex) {
        _thiz.firstVisibleIndex = _thiz.selectedIndex;
      } else if (_thiz.selectedIndex >= _thiz.firstVisibleIndex + _thiz.pageSize) {
        // Example: pageSize 4, selection 6 gives first visible 3.
        _thiz.firstVisibleIndex = _thiz.selectedIndex - _thiz.pageSize + 1;
      }

      if (_thiz.firstVisibleIndex < 0) {
        _thiz.firstVisibleIndex = 0;
      }

      _thiz.getItemAt(_thiz.selectedIndex).select();
      // scrollAction fires only when the selected index actually changed.
      if (previousIndex != _thiz.selectedIndex) {
        if (_thiz.scrollAction != null) {
          _thiz.scrollAction.run();
        }
      }

      return this;
    }
  }

  /**
   * Like selectIndex, but sets the cursor directly and re-snaps the scroller instead of animating.
   */
  public final ScrollableListView focusIndex(int index) {
    this.moveSelection(index);
    ScrollableListView _thiz = this;
    _thiz.setCursorItem(_thiz.getItem(_thiz.firstVisibleIndex));
    _thiz.updateScrollBounds();
    return this;
  }

  public final ScrollableListView setFireAction(Runnable action) {
    this.fireAction = action;
    return this;
  }

  public final Component updateCursor(int index) {
    super.updateCursor(index);
    if (this.getScroller() != null) {
      this.getScroller().setCursor(index);
    }

    return this;
  }

  public boolean handleKey(int keyCode, int action) {
	ScrollableListView _thiz = this;
    // Only actions 1 and 3 are handled. At either end of the list the key returns false, leaving
    // it to the caller.
    if (action != 1 && action != 3) {
      return false;
    } else {
      // Key codes -1 and -2 move the selection, -5 runs the fire action
      if (keyCode == -1) {
        if (_thiz.selectedIndex > 0) {
          _thiz.selectIndex(_thiz.selectedIndex - 1);
          return true;
        }
      }

      if (keyCode == -2) {
        if (_thiz.selectedIndex < _thiz.items.count() - 1) {
          _thiz.selectIndex(_thiz.selectedIndex + 1);
          return true;
        }
      }

      if (keyCode == -5) {
        if (_thiz.fireAction != null) {
          _thiz.fireAction.run();
          return true;
        }
      }

      return false;
    }
  }

  public final int getScrollOffset() {
    return this.firstVisibleIndex;
  }

  /**
   * Always resets to the top; index is not used.
   */
  public final void resetScroll(int index) {
    this.firstVisibleIndex = 0;
  }

  /**
   * Replaces the item list with a new one and resets selection and scroll to the start.
   */
  public final ScrollableListView clear() {
	ScrollableListView _thiz = this;
    _thiz.firstVisibleIndex = 0;
    _thiz.firstItem = null;
    _thiz.pendingItem = null;
    _thiz.selectedIndex = 0;
    _thiz.removeAllChildren();
    _thiz.items = new ObjectList();
    _thiz.relayout();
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
	ScrollableListView _thiz = this;
    // Null when the index is out of range, for example on an empty list.
    return _thiz.selectedIndex >= 0 && _thiz.selectedIndex < _thiz.items.count() ? _thiz.getItem(_thiz.selectedIndex) : null;
  }

  public final Runnable getItemChangeAction() {
    return this.itemChangeAction;
  }

  public final void setItemChangeAction(Runnable action) {
	ScrollableListView _thiz = this;
    _thiz.itemChangeAction = action;
  }

  public final int getVisibleRows() {
	  ScrollableListView _thiz = this;
    return _thiz.pageSize;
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

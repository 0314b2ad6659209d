/*
 * Shows a horizontal row of items scrolled by a FlingScroller, enlarging by 1.3 whichever item
 * straddles the 0.5 midpoint and shrinking the previous one back. The scroller value is the shared
 * state: layoutItems derives every item's x from it, and centerOn moves it. configure must run
 * before any paint or key event, since centerOn and paintChildren use the views it creates. A key
 * press starts a timer-driven spin; the release cancels it, re-centers on the selected item and
 * runs the onSelect callback.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;

import com.syralio.componentsj2me.base.Component;

public final class ItemCarousel extends SelectableItem {

   private ImageView titleView, contentView, focusView;
   private ObjectList items;
   private FlingScroller scroller;
   private Component selectedItem = null;
   private int selectedIndex4 = 0;
   private boolean animating = false;
   private Timer animTimer;
   private ComponentGroup itemRow, labelBar;
   private TextLabel hintText;
   private ImageView hintView;
   private Runnable onSelect = null;

   private int animStartIndex = 0;

   private boolean keyHeld = false;

   public ItemCarousel() {
      this(0, 0, 1, 0.2);
   }

   public ItemCarousel(double x, double y, double w, double h) {
      super(x, y, w, h, 0);
      labelBar = new ComponentGroup(0, 0, 1, 0.27, 0);
      hintText = new TextLabel().setText("");
      hintText.setTextAlignment(2);
      labelBar.addChild(hintText);
      itemRow = new ComponentGroup(0, 0.2, 1, 0.8, 0);
      animTimer = new Timer();
      setAlignment(0);
      scroller = new FlingScroller(this);
      scroller.setOrientation(1);
      scroller.setAlignment(0);
      scroller.setMinValue(new Double(-0.5));
      scroller.setValue(-0.4);

      scroller.setOnScrollStart(new CarouselLayoutTask(this));
      scroller.setOnScrollEnd(new DismissDialogTask(this));
      scroller.setOnScroll(new ApplyPendingTask2(this));
      items = new ObjectList();
      super.addChild(scroller);
   }


   /**
    * Does nothing when no item is selected, n is zero or a spin is already running; each tick's
    * value is n times a fifth of the selected width, e.g. width 0.2 and n=1 give 0.04.
    */
   private void startSpin(int n) {
      if (selectedItem != null && n != 0 && !animating) {
         animating = true;
         contentView.setVisible(false);
         double val = (n * selectedItem.getWidth()) / 5.0;
         try {
            // A cancelled java.util.Timer cannot schedule again, so a fresh one replaces it.
            animTimer.cancel();
            animTimer = new Timer();
         } catch (Exception e) {}
         // Remembered so finishSpin can tell whether the spin moved the selection at all.
         animStartIndex = selectedIndex4;
         animTimer.scheduleAtFixedRate(new CountdownTask(this, val), 30, 30);
      }
   }

   private void finishSpin(int skip) {
      try {
         animTimer.cancel();
      } catch (Exception e) {}
      // the spin did not reach another item, so step by hand
      if (selectedIndex4 == animStartIndex) {
         // Index clamps to the list, e.g. index 0 with skip 1 gives -1, clamped to 0.
         int i = selectedIndex4 - skip;
         if (i < 0) { i = 0; }
         if (i >= items.count()) { i = items.count()-1; }
         centerOn((Component) items.get(i));
      }
      // Centering changes the scroller value, so positions are laid out again after it.
      layoutItems();
      centerOn(selectedItem);
      layoutItems();
      invalidate();
      animating = false;
   }

   /*
    * on key down start "running" in that direction. On keyup stop running and apply
    * choice.
    */
   public final boolean handleKey(int keyCode, int event) {
      // Only the two keys -1 and -2 start a spin; the same key codes on event 2 end it.
      if (event == 1) {
         if (keyCode == -2) {
            keyHeld = true;
            startSpin(1);
            return true;
         }
         else if (keyCode == -1) {
            keyHeld = true;
            startSpin(-1);
            return true;
         }
      }
      else if (event == 2 && keyHeld) {
         if (keyCode == -2) {
            keyHeld = false;
            finishSpin(1);
            if (onSelect != null) { onSelect.run(); }
            return true;
         }
         else if (keyCode == -1) {
            keyHeld = false;
            finishSpin(-1);
            if (onSelect != null) { onSelect.run(); }
            return true;
         }
         else {
            return true;
         }
      }
      if (event == 2) {
         keyHeld = false;
      }
      return false;
   }

   /**
    * Layout items horizontally, with selected item centered.
    */
   private void layoutItems() {
      double spacing = 0.066;

      // Items start 0.033 from the left edge, shifted left by the current scroll.
      double x = 0.033 - scroller.getValue();

      boolean passed = false;
      for (int i = 0; i < items.count(); i++) {
         CarouselItem item = (CarouselItem) items.get(i);
         // The item crossing the 0.5 midpoint becomes the selected one.
         if (x + item.getWidth() > 0.5 && x < 0.5) {
            if (selectedItem != null) {
               // When the old selection lies left of here, x is corrected by its width change so
               // later items follow its shrunk size.
               if (passed) {
                  x -= selectedItem.getWidth();
               }
               selectedItem.setY(0.08);
               selectedItem.setWidth(selectedItem.getWidth() / 1.3);
               selectedItem.setHeight(selectedItem.getHeight() / 1.3);
               if (passed) {
                  x += selectedItem.getWidth();
               }
            }
            selectedItem = item;
            selectedItem.setY(0.12);
            selectedItem.setWidth(item.getWidth() * 1.3);
            selectedItem.setHeight(item.getHeight() * 1.3);
            selectedIndex4 = i;
         }
         if (selectedItem == item) {
            passed = true;
         }
         item.setX(x);
         x += item.getWidth() + spacing;
      }

      // Needs at least one item, since the label is read by selectedIndex4.
      hintText.setText(getSelectedItem().getLabel());
   }

   private void centerOn(Component item) {
      if (item == null) { return; }
      contentView.setVisible(true);
      double scl = 1;
      // Width is scaled as if the item were already enlarged (left of selection) or shrunk
      // (right), e.g. x 0.6 and width 0.2 on the right give center about 0.677, so the scroll
      // grows by 0.177.
      if (item != selectedItem && selectedItem != null) {
         if (item.getX() < selectedItem.getX()) {
            scl = 1.3;
         }
         else {
            scl = 1/1.3;
         }
      }
      double center = item.getX() + scl*item.getWidth()/2;
      scroller.setValue(scroller.getValue() + center - 0.5);
   }

   /**
    * Simulates spinning to the Nth item
    */
   public final ItemCarousel selectIndex(int n) {
      // Clamps n to the list range; the spin and immediate finish below then settle and lay out
      // the row.
      if (n < 0) { n = 0; }
      if (n > items.size()-1) { n = items.size()-1; }
      centerOn((Component) items.get(n));
      startSpin(n);
      finishSpin(0);
      return this;
   }

   public final ItemCarousel configure(String background, String overlay, ImageView content, String hint) {
      hintView = new ImageView(hint);
      hintView.setX(0.3);
      hintView.setWidth(0.4);
      hintView.setVisible(false);
      hintView.setAlignment(0);
      labelBar.addChild(hintView);

      titleView = new ImageView(0, 0, 1, 1, background, 0);
      focusView = new ImageView(-0.2, -0.2, 1.4, 1.4, overlay, getAlignment());
      contentView = content;
      contentView.setVisible(false);
      focusView.setVisible(false);

      super.addChild(titleView);
      itemRow.addChild(contentView);
      super.addChild(itemRow);
      super.addChild(labelBar);
      return this;
   }

   public final void addItem(CarouselItem item) {
      double spacing = 0.066;
      // The first item is placed centered at 0.5; each existing item pushes it right by its width
      // plus 0.066.
      double pos = 0.5 - item.getWidth()/2f;
      for (int i = 0; i < items.size(); i++) {
         pos += ((Component) items.get(i)).getWidth() + spacing;
      }
      // Scroll limit follows the newest item, e.g. one item of width 0.2 gives 0.4 + 0.26 - 0.8 =
      // -0.14.
      scroller.setMaxValue(new Double(pos + 1.3*item.getWidth() - 0.8));
      item.setX(pos).setY(0.08);
      items.add(item);
      itemRow.addChild(item);
   }


   /*
    * ------------- GETTERS -------------
    */



   public final CarouselItem getSelectedItem() {
      return (CarouselItem) items.get(selectedIndex4);
   }

   public final int getSelectedIndex() {
      return selectedIndex4;
   }

   public final void paintChildren(Graphics graphics, int x, int y, int w, int h, boolean in) {
      // The first paint lays out and centers lazily; layout runs twice because centering moves the
      // scroll.
      if (selectedItem == null) {
         layoutItems();
         centerOn(selectedItem);
         layoutItems();
      }
      // The in flag swaps the text hint for the image hint.
      hintText.setVisible(!in);
      hintView.setVisible(in);
      super.paintChildren(graphics, x, y, w, h, in);
   }

   public final void drawChildren(int ax, int ay, int dx2, int dy2, boolean inside) {
      super.drawChildren(ax, ay, dx2, dy2, inside);
   }

   public final void select() {
      super.select();
      // focusView exists only after configure, hence the null checks here and in deselect.
      if (focusView != null) {{
         focusView.setVisible(true);
      }}
   }

   public final void deselect() {
      super.deselect();
      if (focusView != null) {{
         focusView.setVisible(false);
      }}
   }

   public final void setOnSelect(Runnable t) {
      onSelect = t;
   }
}

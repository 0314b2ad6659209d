/*
 * Lays out child components in a single column or row, painting each at a running offset that
 * advances by the child's scaled size plus its spacing. paintChildren picks the effective axis,
 * which is swapped in landscape, and paints every child with an alignment for that axis. It then
 * stores the total painted length as the scroll size along that axis and 1 on the other.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import com.syralio.componentsj2me.base.Component;

public final class LinearLayout extends Panel {
   /**
    * 0 means vertical and 1 horizontal; the field keeps the value it was given and is only swapped
    * locally while painting.
    */
   private int direction;
   
   /** Create a vertically aligned component group. */
   public LinearLayout() {
      direction = 0;
   }
   
   /**
    * Create a component group.
    * 
    * @param inflateType
    *            the inflate type of this layout.
    * @param direction
    *            the layout direction, 0 for vertical and 1 for horizontal.
    */
   public LinearLayout(int inflateType, int direction) {
      super(0d, 0d, 1d, 1d, inflateType);
      this.direction = direction;
      this.setSelectedIndex(1);
   }
   
   public final void paintChildren(Graphics gc, int left, int top, int zoomLevel, int zoomFactor,
         boolean transform) {
      int direction = this.direction;
      if(isLandscape()) {
         // In landscape the axis flips, so a vertical layout paints as a row and a horizontal one
         // as a column.
         direction = direction == 0 ? 1 : 0;
      }
      
      double dx = left;
      double dy = top;
      
      // With a pointer, every child uses plain paint; otherwise the transform flag chooses between
      // paintTransformed and paint.
      if(hasPointer() != 0) {
         for(int i = 0; i < this.getChildren().size(); i++) {
            Component child = (Component) this.getChildren().elementAt(i);
            
            if(direction == 0) {
               child.setAlignment(10);
            } else {
               child.setAlignment(17);
            }
            
            child.paint(gc, (int) dx, (int) dy, zoomLevel, zoomFactor, transform);
            
            // A vertical advance scales the height by zoomFactor and a horizontal one scales the
            // width by zoomLevel; a direction other than 0 or 1 adds nothing, so those children
            // share one position.
            if(direction == 0)
               dy += child.getHeight() * zoomFactor + child.getVerticalSpacing();
            else if(direction == 1) dx += child.getWidth() * zoomLevel + child.getHorizontalSpacing();
         }
      } else {
         for(int i = 0; i < this.getChildren().size(); i++) {
            Component child = (Component) this.getChildren().elementAt(i);
            
            if(direction == 0) {
               child.setAlignment(10);
            } else {
               child.setAlignment(17);
            }
            
            if(transform) {
               child.paintTransformed(gc, (int) dx, (int) dy, zoomLevel, zoomFactor, transform);
            } else {
               child.paint(gc, (int) dx, (int) dy, zoomLevel, zoomFactor, transform);
            }
            
            if(direction == 0)
               dy += child.getHeight() * zoomFactor + child.getVerticalSpacing();
            else if(direction == 1) dx += child.getWidth() * zoomLevel + child.getHorizontalSpacing();
         }
      }
      
      // compute scroll x and y
      if(direction == 0) {
         // The scroll size is the painted length divided back by the scale: top 10, child heights
         // 20 and 30, spacing 5 and zoomFactor 2 give dy 120, so scrollY is (120 - 10) / 2 = 55.
         this.setScrollY((dy - top) / zoomFactor);
         this.setScrollX(1d);
      } else {
         this.setScrollX((dx - left) / zoomLevel);
         this.setScrollY(1d);
      }
   }
}

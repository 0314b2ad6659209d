package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A panel holding one ImageComponent that is redrawn around a point projected by the parent map.
 */
public final class MarkerImage extends CompositeItem {
   private ImageComponent    sprite;
   private double             originX;
   private double             originY;
   
   private double             reservedX = 0d;
   private double             reservedY = 0d;
   
   public MarkerImage() {
      this(0d, 0d, null);
   }
   
   public MarkerImage(double originX, double originY, Image image) {
      super(0d, 0d, 1d, 1d, 1);
      this.originX = originX;
      this.originY = originY;
      
      sprite = new ImageComponent(image);
      this.addChild(sprite);
   }
   
   public final void paintContent(Graphics gc, int left, int top, int zoomLevel, int zoomFactor,
         boolean transform) {
      // The parent must be a MapCanvas; any other parent throws ClassCastException here.
      MapCanvas parent = (MapCanvas) this.getNavigator();
      double x = parent.lonToX(originY);
      double y = parent.latToY(originX);
      
      // center the sprite on the projected position
      sprite.setFractionX(x - 0.2d).setFractionY(y - 0.2d).setFractionWidth(0.4d).setFractionHeight(0.4d);
      super.paintContent(gc, left, top, zoomLevel, zoomFactor, transform);
   }
   
   /**
    * Left empty; the sprite is only drawn through paintContent.
    */
   protected final void onLayout(int left, int top, int zoomLevel, int zoomFactor,
         boolean transform) {
      // nothing
   }
   
   public final void setLatitude(double originX) {
      this.originX = originX;
   }
   
   public final void setLongitude(double originY) {
      this.originY = originY;
   }

   public final void setImage(Image image) {
      sprite.setImage(image);
   }
}

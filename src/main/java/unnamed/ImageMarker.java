package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A panel holding one ImageSprite that is redrawn around a point projected by the parent layer.
 */
public final class ImageMarker extends Panel {
   private ImageSprite    sprite;
   private double             originX;
   private double             originY;
   
   private double             reservedX = 0d;
   private double             reservedY = 0d;
   
   public ImageMarker() {
      this(0d, 0d, null);
   }
   
   public ImageMarker(double originX, double originY, Image image) {
      super(0d, 0d, 1d, 1d, 1);
      this.originX = 0d;
      this.originY = 0d;
      
      sprite = new ImageSprite(image);
      this.addChild(sprite);
   }
   
   public final void paintChildren(Graphics gc, int left, int top, int zoomLevel, int zoomFactor,
         boolean transform) {
      // The parent must be a CompositeLayer; any other parent throws ClassCastException here.
      CompositeLayer parent = (CompositeLayer) this.getParentLayer();
      double x = parent.projectX(originY);
      double y = parent.projectY(originX);
      
      // center the sprite on the projected position
      sprite.setX(x - 0.2d).setY(y - 0.2d).setWidth(0.4d).setHeight(0.4d);
      super.paintChildren(gc, left, top, zoomLevel, zoomFactor, transform);
   }
   
   /**
    * Left empty; the sprite is only drawn through paintChildren.
    */
   public final void drawChildren(int left, int top, int zoomLevel, int zoomFactor,
         boolean transform) {
      // nothing
   }
   
   public final void setOriginX(double originX) {
      this.originX = originX;
   }
   
   public final void setOriginY(double originY) {
      this.originY = originY;
   }
}

/*
 * Abstract component that draws a chosen region of an image supplied by loadImage, centred in the
 * slot it is painted into. offsetX and offsetY give the start of the region and scaleX and scaleY
 * its size, each as a fraction of the image. paintContent clamps these values before drawing. With
 * fillMaxSpace on and layout type 0, it requests an image with width and height swapped and draws
 * it turned by Sprite transform 6, TRANS_ROT270.
 */
package unnamed;

import com.syralio.componentsj2me.base.LayoutComponent;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class ScaledImageComponent extends LayoutComponent {
  private double offsetX;
  private double offsetY;
  private double scaleX;
  private double scaleY;

  protected abstract Image loadImage(int width, int height);

  public ScaledImageComponent(double fractionX, double fractionY, double fractionWidth, double fractionHeight, int layoutType) {
    this.setFractionX(fractionX);
    this.setFractionY(fractionY);
    this.setFractionWidth(fractionWidth);
    this.setFractionHeight(fractionHeight);
    this.offsetX = 0.0D;
    this.offsetY = 0.0D;
    this.scaleX = 1.0D;
    this.scaleY = 1.0D;
    this.setLayoutType(layoutType);
  }

  /**
   * No sizing work happens here; on every paint, paintContent asks loadImage for an image sized to
   * the slot.
   */
  public void onLayout(int scaleWidth, int scaleHeight, int maxWidth, int maxHeight, boolean fillMaxSpace) {
  }

  public void paintContent(Graphics g, int cornerX, int cornerY, int maxWidth, int maxHeight, boolean fillMaxSpace) {
    // Clamping writes back into the fields: offsetX 0.3 with scaleX 0.9 leaves scaleX at 0.7, and
    // it stays there even if offsetX is lowered later.
    if (this.offsetX > 1.0D) {
      this.offsetX = 1.0D;
    }

    if (this.offsetY > 1.0D) {
      this.offsetY = 1.0D;
    }

    if (this.scaleX + this.offsetX > 1.0D) {
      this.scaleX = 1.0D - this.offsetX;
    }

    if (this.scaleY + this.offsetY > 1.0D) {
      this.scaleY = 1.0D - this.offsetY;
    }

    // A zero scale on either axis draws nothing.
    if (this.scaleX != 0.0D && this.scaleY != 0.0D) {
      boolean flag;
      if (this.getLayoutType() == 0) {
        flag = true;
      } else {
        flag = false;
      }

      int centerX;
      int centerY;
      int regX;
      int regY;
      int shiftX;
      int shiftY;
      int regW;
      int regH;
      int transform;
      Image image;
      if (fillMaxSpace && flag) {
        // Rotated drawing: width and height are swapped and the region is taken from the far side
        if ((image = this.loadImage(maxHeight, maxWidth)) == null) {
          return;
        }

        // Centring example: a slot 240 wide and an image 200 high give centerX 20.
        centerX = (maxWidth - image.getHeight()) / 2;
        centerY = (maxHeight - image.getWidth()) / 2;
        // Region starts are counted from the far side, so offsetX 0.2 with scaleX 0.5 on an image
        // 100 wide gives regX 30.
        regX = (int)((1.0D - this.offsetX - this.scaleX) * (double)image.getWidth());
        regY = (int)((1.0D - this.offsetY - this.scaleY) * (double)image.getHeight());
        shiftY = (int)(this.offsetX * (double)image.getWidth());
        shiftX = (int)(this.offsetY * (double)image.getHeight());
        regW = (int)(this.scaleX * (double)image.getWidth());
        regH = (int)(this.scaleY * (double)image.getHeight());
        transform = 6;
      } else {
        if ((image = this.loadImage(maxWidth, maxHeight)) == null) {
          return;
        }

        centerX = (maxWidth - image.getWidth()) / 2;
        centerY = (maxHeight - image.getHeight()) / 2;
        // With offsetX 0.25 on an image 200 wide, regX is 50, and the same 50 shifts the drawing
        // so the region stays where it sits in the whole image.
        regX = (int)(this.offsetX * (double)image.getWidth());
        regY = (int)(this.offsetY * (double)image.getHeight());
        shiftX = regX;
        shiftY = regY;
        regW = (int)(this.scaleX * (double)image.getWidth());
        regH = (int)(this.scaleY * (double)image.getHeight());
        transform = 0;
      }

      if (image == null) {
        return;
      }

      try {
        // Anchor 20 is Graphics.TOP | Graphics.LEFT. drawRegion throws IllegalArgumentException
        // when the region leaves the image, and the catch prints the sizes instead.
        g.drawRegion(image, regX, regY, regW, regH, transform, cornerX + shiftX + centerX, cornerY + shiftY + centerY, 20);
      } catch (IllegalArgumentException e) {
        IllegalArgumentException error = e;
        e.printStackTrace();
        System.out.println("WxH = " + image.getWidth() + "x" + image.getHeight());
        System.out.println("regX=" + regX + " regY=" + regY + " regW=" + regW + " regH=" + regH);
      }

    }
  }

  public final void setOffsetX(double d) {
    this.offsetX = d;
  }

  public final void setScaleX(double d) {
    this.scaleX = d;
  }
}

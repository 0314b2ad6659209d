/*
 * Image component whose picture is fetched from ImageCache2, keyed by its text and the laid-out
 * size.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class LabelItem extends ScaledImageComponent
{
  private String text;

  public LabelItem(String title)
  {
    super(0.0D, 0.0D, 1.0D, 1.0D, 1);
    this.text = title;
  }

  public LabelItem(double left, double top, double width, double height, String label, int scale)
  {
    super(left, top, width, height, scale);
    this.text = label;
  }

    public LabelItem(double left, double top, double width, double height, String label)
    {
        this(left, top, width, height, label, 1);
    }

  /**
   * When laid out horizontally with layout type 0, width and height are swapped for the preload
   * request, so the cached image fits the rotated area.
   */
  public final void onLayout(int left, int top, int width, int height, boolean horizontal)
  {
    boolean vert = getLayoutType() == 0;
    if ((horizontal) && (vert))
    {
      ImageCache2.requestPreload(this.text, height, width);
    }
    else
    {
      ImageCache2.requestPreload(this.text, width, height);
    }
  }

  public final Image loadImage(int width, int height)
  {
    // A null text yields no image; otherwise the cache is asked with the text and size, and this
    // component is passed along.
    return this.text != null ? ImageCache2.getImageOrQueue(this.text, width, height, this) : null;
  }

  public final void setText(String value)
  {
    this.text = value;
  }
}

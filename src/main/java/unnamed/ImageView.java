/*
 * Draws an image from a resource path through ImageCache2. At layout it asks the cache to preload
 * the path at the laid-out size, and at load time it fetches the image by path and size.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageView extends ScaledImageComponent
{
  private String imagePath;

  public ImageView(String paramString)
  {
    super(0.0D, 0.0D, 1.0D, 1.0D, 1);
    this.imagePath = paramString;
  }

  public ImageView(double paramDouble1, double paramDouble2, double paramDouble3, double paramDouble4, String paramString, int paramInt)
  {
    super(paramDouble1, paramDouble2, paramDouble3, paramDouble4, paramInt);
    this.imagePath = paramString;
  }

  public ImageView(double paramDouble1, double paramDouble2, double paramDouble3, double paramDouble4, String paramString)
  {
    this(paramDouble1, paramDouble2, paramDouble3, paramDouble4, paramString, 1);
  }

  public final void onLayout(int paramInt1, int paramInt2, int paramInt3, int paramInt4, boolean paramBoolean)
  {
    // i is 1 only for layout type 0, and only then can the flag swap the sizes.
    int i = getLayoutType() == 0 ? 1 : 0;
    if ((paramBoolean) && (i != 0))
    {
      // Width and height are passed swapped: a 100x60 area with the flag set is preloaded as
      // 60x100.
      ImageCache2.requestPreload(this.imagePath, paramInt4, paramInt3);
      return;
    }
    ImageCache2.requestPreload(this.imagePath, paramInt3, paramInt4);
  }

  public final Image loadImage(int paramInt1, int paramInt2)
  {
    // Passes this component along with the path and size; a null path returns null without
    // touching the cache.
    if (this.imagePath != null)
      return ImageCache2.getImageOrQueue(this.imagePath, paramInt1, paramInt2, this);
    return null;
  }

  /**
   * Starts no preload; the new path is used at the next layout or load.
   */
  public final void setImagePath(String paramString)
  {
    this.imagePath = paramString;
  }
}

/*
 * Provides two separate tools. One is a static in-place quicksort for a Vector ordered by an
 * EqualityTest. The other is an offscreen surface that becomes an alpha mask in a base colour.
 * Construct the surface with a size and a base colour, draw on it through getGraphics, then call
 * getTintedImage. In the result every pixel has the base colour, and its alpha grows with its
 * distance from the background colour.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TintedImage
{
  private Image image;
  private ArgbColor baseColor;
  private ArgbColor tintColor;
  private Graphics graphics;

  /**
   * Null is ignored. Elements for which matches(element, pivot) is true are moved before the
   * pivot, so the predicate acts as "comes before".
   */
  public static void sortVector(Vector paramVector, EqualityTest paramBinaryPredicate)
  {
    if (paramVector != null)
      quickSort(paramVector, 0, paramVector.size() - 1, paramBinaryPredicate);
  }

  private static void swapElements(Vector paramVector, int paramInt1, int paramInt2)
  {
    Object localObject = paramVector.elementAt(paramInt1);
    paramVector.setElementAt(paramVector.elementAt(paramInt2), paramInt1);
    paramVector.setElementAt(localObject, paramInt2);
  }

  /**
   * Partitions around the middle element, which is first swapped to the end, then recurses on the
   * left part and loops on the right part. Example with "less than" on [3, 1, 2]: pivot 1 ends at
   * index 0, then [3, 2] sorts to give [1, 2, 3].
   */
  private static void quickSort(Vector paramVector, int paramInt1, int paramInt2, EqualityTest paramBinaryPredicate)
  {
    while (true)
    {
      if (paramInt2 > paramInt1)
      {
        EqualityTest localBinaryPredicate = paramBinaryPredicate;
        int i = paramInt2;
        int j = paramInt1;
        Vector localVector = paramVector;
        int k = (j + i) / 2;
        Object localObject = localVector.elementAt(k);
        swapElements(localVector, k, i);
        for (int m = j; m < i; m++)
          if (localBinaryPredicate.matches(localVector.elementAt(m), localObject))
            swapElements(localVector, m, j++);
        swapElements(localVector, j, i);
        quickSort(paramVector, paramInt1, j - 1, paramBinaryPredicate);
        paramInt1 = j + 1;
        continue;
      }
      return;
    }
  }

  public TintedImage()
  {
  }

  /**
   * The arguments are width, height and the base ARGB colour. Example: base channels 200, 100, 50
   * give a background of 0, 255, 255.
   */
  public TintedImage(int paramInt1, int paramInt2, int paramInt3)
  {
    this.baseColor = new ArgbColor(paramInt3);
    // The background takes the opposite extreme of each base channel.
    int i = this.baseColor.getRed() > 127 ? 0 : 255;
    int j = this.baseColor.getGreen() > 127 ? 0 : 255;
    int k = this.baseColor.getBlue() > 127 ? 0 : 255;
    this.tintColor = new ArgbColor(i, j, k, 0);
    this.image = Image.createImage(paramInt1, paramInt2);
    this.graphics = this.image.getGraphics();
    fillRect(paramInt1, paramInt2);
  }

  /**
   * Clears from the origin to the given size with the background colour; the constructor uses it
   * to clear the whole new image.
   */
  public void fillRect(int paramInt1, int paramInt2)
  {
    this.graphics.setColor(this.tintColor.toArgb());
    this.graphics.fillRect(0, 0, paramInt1, paramInt2);
  }

  public Graphics getGraphics()
  {
    return this.graphics;
  }

  /**
   * Each pixel's alpha is 255 times its distance to the background divided by the base's distance
   * to the background. Pixels still in the background colour come out transparent, and pixels in
   * the base colour come out fully opaque.
   */
  public Image getTintedImage()
  {
    Image localImage1 = this.image;
    int i = localImage1.getWidth();
    int j = localImage1.getHeight();
    int[] arrayOfInt = new int[i * j];
    localImage1.getRGB(arrayOfInt, 0, i, 0, 0, i, j);
    int[] arrayOfInt1 = new int[i * j];
    double d1 = this.baseColor.distanceTo(this.tintColor);
    ArgbColor localColor1 = new ArgbColor(0);
    // One colour object is reused for every pixel; only its alpha changes before toArgb copies it
    // into the output.
    ArgbColor localColor2 = new ArgbColor(this.baseColor.toArgb());
    for (int k = 0; k < j; k++)
    {
      for (int m = 0; m < i; m++)
      {
        localColor1.setArgb(arrayOfInt[(k * i + m)]);
        localColor2.setAlpha((int)(255.0D * localColor1.distanceTo(this.tintColor) / d1));
        arrayOfInt1[(k * i + m)] = localColor2.toArgb();
      }
    }
    // The true argument makes the per-pixel alpha take effect.
    return Image.createRGBImage(arrayOfInt1, i, j, true);
  }
}

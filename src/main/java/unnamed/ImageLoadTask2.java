/*
 * Loads an image synchronously through ImageCache2 at the given size, then repaints the owning
 * component only if an image came back and an owner was given.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import com.syralio.componentsj2me.base.LayoutComponent;

final class ImageLoadTask2 implements Runnable {
  private final String path;
  private final int startWidth;
  private final int startHeight;
  private final LayoutComponent owner;

  ImageLoadTask2(String path, int startWidth, int startHeight, LayoutComponent owner) {
    this.path = path;
    this.startWidth = startWidth;
    this.startHeight = startHeight;
    this.owner = owner;
  }
  public final void run() {
    Image img = ImageCache2.getImageSync(path, startWidth, startHeight);
    if(img != null && owner != null)
      owner.repaint(); 
  }
}

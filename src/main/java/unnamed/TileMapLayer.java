/*
 * Map layer whose tiles come from the OpenStreetMap tile servers through an ImageCache of capacity
 * 36. handleTouch builds the URL for one tile, and loadImage fetches whatever URL was built last.
 * handleTouch must therefore run before loadImage for each tile.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TileMapLayer extends StateHolder {
   private String tileServerUrl;

   public TileMapLayer() {
      // The cache is created and sized only if the store is not set yet.
      if (this.getStore() == null) {
         this.setStore(new ImageCache());
         this.getStore().setCapacity(36);
      }

   }

   protected final Image loadImage(int x, int y) {
      return this.getStore().getImage(this.tileServerUrl, this);
   }

   public final void handleTouch(int x, int y, int zoom) {
      // Spreads tile requests over the a, b and c subdomains.
      char serverId = (char)('a' + (x % 3 + y % 3) % 3);
      // For example, x 4 and y 7 give (1 + 1) % 3 = 2, subdomain c, and the path zoom/4/7.png.
      this.tileServerUrl = "http://" + serverId + ".tile.openstreetmap.org/" + zoom + "/" + x + "/" + y + ".png";
   }

   public final void paint(Graphics g, int x, int y, int width, int height, boolean hasFocus) {
      super.paint(g, x, y, width, height, hasFocus);
   }
}

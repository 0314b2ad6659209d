package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class OsmTileLayer
   extends StateHolder
{
   private String url;

   public OsmTileLayer()
   {
      // A 36-entry cache is created only when no cache is set yet.
      if(getStore() == null)
      {
         setStore(new ImageCache());
         getStore().setCapacity(36);
      }
   }

   /**
    * Ignores x and y and fetches the URL built by the last layout call, so layout must come
    * first for each tile.
    */
   protected final Image loadImage(int x, int y)
   {
      return getStore().getImage(url, this);
   }

   public final void layout(int x, int y, int zoom)
   {
      // spread requests over the 'a', 'b' and 'c' tile subdomains
      int host = 97 + (x % 3 + y % 3) % 3;
      // With x=4 and y=5, (1+2)%3 is 0, so host 'a' is used; the path is zoom/x/y.png.
      url = new StringBuffer().append("http://").append((char) host).append(".tile.openstreetmap.org/").append(zoom).append("/").append(x).append("/").append(y).append(".png").toString();
   }

   public final void paintContent(Graphics g, int ox, int oy, int w, int h, boolean isSelected)
   {
      super.paintContent(g, ox, oy, w, h, isSelected);
   }
}

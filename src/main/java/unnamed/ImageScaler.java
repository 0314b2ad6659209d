package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageScaler {

   /** Instance de l'image redimensionnée */
   private Image scaledImage;
   
   /** Constructeur prenant l'image source et la taille finale de l'image
    * 
    * @param source
    *            Image source
    * @param destWidth
    *            Largeur finale
    * @param destHeight
    *            Longueur finale
    */
   public ImageScaler(Image source, int destWidth, int destHeight) {
      this(source, destWidth, destHeight, 1);
   }
   
   /** Création de l'image redimensionnée
    * 
    * @param source
    * @param destWidth
    * @param destHeight
    * @param helper
    *            variable ne servant pas, permettant juste de distinguer le constructeur de
    *            celui public
    */
   private ImageScaler(Image source, int destWidth, int destHeight, int helper) {
      Image destImage;
      
      destImage = scaleImage(source, destWidth, destHeight);
      this.scaledImage = destImage;
   }
   
   /** Retourne la mage redimensionnée
    * 
    * @return {@link #scaledImage image redimensionnée}
    */
   public final Image getScaledImage() {
      return scaledImage;
   }
   
   /**
    * Box-filter resize: each destination pixel averages the source block it covers. Equal sizes
    * return the source image itself, not a copy.
    */
   private Image scaleImage(Image img, int destWidth, int destHeight) {
      int sourceWidth = img.getWidth();
      int sourceHeight = img.getHeight();
      
      if(sourceWidth == destWidth && sourceHeight == destHeight) return img;
      int numPixels = sourceWidth * sourceHeight;
      int[] sourceData = new int[numPixels];
      img.getRGB(sourceData, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
      
      int[] destData = new int[destWidth * destHeight];
      // Source pixels per destination pixel. Going from 100 to 40 gives 2.5, so destination column
      // 1 covers source columns 2 to 5.
      double ratioX = (double)sourceWidth / (double)destWidth;
      double ratioY = (double)sourceHeight / (double)destHeight;
      
      // Holds one block. Both ends are inclusive, so a block spans at most ceil(ratio)+1 pixels
      // per axis. It is sized from the ratios so that any block fits.
      int[] group = new int[((int)ratioX + 2) * ((int)ratioY + 2)];
      double startX;
      double startY;
      
      for(int i = 0; i < destHeight; i++) {
         for(int j = 0; j < destWidth; j++) {
            startX = j * ratioX;
            double endX = startX + ratioX;
            startY = i * ratioY;
            double endY = startY + ratioY;
            
            int startXi = (int)startX;
            int endXi = (int)endX;
            int startYi = (int)startY;
            int endYi = (int)endY;
            
            int count = 0;
            for(int m = startYi; m <= endYi; m++) {
               if(m >= sourceHeight) continue;
               
               for(int n = startXi; n <= endXi; n++) {
                  if(n >= sourceWidth) continue;
                  
                  group[count] = sourceData[m * sourceWidth + n];
                  count++;
               }
            }
            
            int destIndex = i * destWidth + j;
            // A block of a single pixel is copied unchanged.
            if(count == 1) {
               destData[destIndex] = group[0];
            } else {
               // average the source block, weighting the colors by their alpha
               double totalTransparency = 0;
               double red = 0;
               double green = 0;
               double blue = 0;
               double alpha = 0;
               for(int k = 0; k < count; k++) {
                  int currAlpha = group[k] >>> 24;
                  double fractionAlpha = (double)currAlpha / 255.0;
                  totalTransparency += fractionAlpha;
                  // Subtracting the higher channels leaves the lower bits. Int wraparound keeps
                  // this right when alpha is 128 or more.
                  int currRed = (group[k] - (currAlpha << 24)) >>> 16;
                  int currGreen = (group[k] - (currAlpha << 24) - (currRed << 16)) >>> 8;
                  int currBlue = group[k] - (currAlpha << 24) - (currRed << 16) - (currGreen << 8);
                  red += (double)currRed * fractionAlpha;
                  green += (double)currGreen * fractionAlpha;
                  blue += (double)currBlue * fractionAlpha;
                  alpha += (double)currAlpha;
               }
               alpha /= count;
               // If every pixel is fully transparent, this divides 0 by 0. NaN cast to int is 0,
               // so the color becomes black.
               red /= totalTransparency;
               green /= totalTransparency;
               blue /= totalTransparency;
               
               // Each channel is at most 255, so adding the shifted parts equals OR-ing them.
               int cAlpha = (int)alpha << 24;
               int cRed = (int)red << 16;
               int cGreen = (int)green << 8;
               int cBlue = (int)blue;
               destData[destIndex] = cAlpha + cRed + cGreen + cBlue;
            }
         }
      }
      
      Image tempBuffer = Image.createRGBImage(destData, destWidth, destHeight, true);
      return tempBuffer;
   }
}

/*
 * Tile widget that pairs an image on the left with a text label on the right, each set on a filled
 * rounded rectangle. Two outline rectangles frame the tile: a white background outline and an
 * overlay outline in a second colour. setContent swaps the image and text and stores a subtitle
 * for callers to read back. The overlay's visibility doubles as the selection flag, and losing
 * focus hides it.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class ImageCaptionPanel
   extends BaseWidget
{
   private LabelItem image;
   private TextLabel label;
   private CompositeItem imagePanel;
   private CompositeItem textPanel;
   private RoundedRectangle overlay;
   private RoundedRectangle background;
   private String subtitle;

   public ImageCaptionPanel()
   {
      // Background and overlay share the same bounds and corner ratio; only their stroke colour
      // and separate visibility tell them apart.
      background = (new RoundedRectangle(0.01D, 0.01D, 0.97D, 0.98D)).setStrokeColor(0xFFFFFF);
      background.setCornerRatio(0.1D);
      background.disableFill();
      addChild(background);
      overlay = (new RoundedRectangle(0.01D, 0.01D, 0.97D, 0.98D)).setStrokeColor(49151);
      overlay.setCornerRatio(0.1D);
      overlay.disableFill();
      addChild(overlay);
      imagePanel = new CompositeItem(0.02D, 0.0D, 0.28D, 0.98D, getLayoutType());
      RoundedRectangle roundedrectangle = new RoundedRectangle();
      roundedrectangle.setLayoutType(getLayoutType());
      roundedrectangle.setCornerRatio(0.2D);
      roundedrectangle.setFillColor(0x5B8DAE);
      imagePanel.addChild(roundedrectangle);
      addChild(imagePanel);
      textPanel = new CompositeItem(0.32D, 0.0D, 0.65D, 0.98D, getLayoutType());
      roundedrectangle = new RoundedRectangle();
      roundedrectangle.setLayoutType(getLayoutType());
      roundedrectangle.setCornerRatio(0.1D);
      roundedrectangle.setFillColor(0x5B8DAE);
      textPanel.addChild(roundedrectangle);
      addChild(textPanel);
      label = new TextLabel(0.0D, 0.0D, 1.0D, 1.0D, " ", getLayoutType());
      // Requests a proportional, bold, large font using the MIDP Font constants.
      label.setFont(Font.getFont(64, 1, 16));
      textPanel.addChild(label);
   }

   /**
    * Removes any earlier image first, so only one image sits in the image panel at a time;
    * subtitle1 is only stored for getSubtitle, not drawn.
    */
   public final ImageCaptionPanel setContent(String imagePath, String subtitle1, String text)
   {
      ImageCaptionPanel imagecaptionpanel;
      if(image != null)
      {
         imagecaptionpanel = this;
         imagecaptionpanel.imagePanel.removeChild(imagecaptionpanel.image);
         imagecaptionpanel = this;
         imagecaptionpanel.image = null;
      }

      imagecaptionpanel = this;
      imagecaptionpanel.image = new LabelItem(0.05D, 0.05D, 0.90D, 0.90D, imagePath);
      imagecaptionpanel = this;
      imagecaptionpanel.imagePanel.addChild(imagecaptionpanel.image);

      imagecaptionpanel = this;
      imagecaptionpanel.subtitle = subtitle1;
      label.setText(text);
      return this;
   }

   /**
    * Gaining focus changes nothing; showOverlay must be called separately to mark the panel
    * selected.
    */
   public final void onFocusGained()
   {
   }

   public final void onFocusLost()
   {
      hideOverlay();
   }

   public final ImageCaptionPanel showOverlay()
   {
      overlay.setVisible(true);
      return this;
   }

   public final ImageCaptionPanel hideOverlay()
   {
      overlay.setVisible(false);
      return this;
   }

   /**
    * Selection is read from the overlay's visibility, so showOverlay and hideOverlay are what set
    * and clear it.
    */
   public final boolean isSelected()
   {
      return overlay.isVisible();
   }

   public final ImageCaptionPanel showHighlight()
   {
      background.setVisible(true);
      return this;
   }

   public final ImageCaptionPanel hideHighlight()
   {
      background.setVisible(false);
      return this;
   }

   public final String getSubtitle()
   {
      return subtitle;
   }

}

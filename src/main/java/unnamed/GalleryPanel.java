/*
 * Widget for one Track: a thumbnail strip, title and subtitle labels, and a side panel of up to
 * three gallery images. The side panel shows "..." when more images exist. Two background images
 * sit behind the content, and the selected one is shown while the panel has focus and its
 * container has items. setImages rebuilds the image panel from a Vector of Integer ids. Callers
 * fill the title and subtitle through the label getters.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GalleryPanel
   extends BaseWidget
{
   private CompositeItem container;
   private TrackThumbnailItem imageStrip;
   private TextLabel titleLabel;
   private TextLabel subtitleLabel;
   private CompositeItem thumbnailPanel;
   private LabelItem mainImage;
   private LabelItem secondImage;
   private LabelItem thirdImage;
   private TextLabel captionLabel;
   private LabelItem unselectedBackground;
   private LabelItem selectedBackground;
   private boolean selected = false;
   private Track controller;

   public GalleryPanel(Track controller)
   {
      // Coordinates are fractions of the parent's size; the content container spans x 0.05 to
      // 0.96.
      container = new CompositeItem(0.05D, 0.0D, 0.91D, 0.8D, 1);
      unselectedBackground = (LabelItem)(new LabelItem(0.02D, 0.0D, 0.94D, 0.8D, "/imagesAll/buttons/unselectedfield.png")).setLayoutType(getLayoutType());
      // The selected background is slightly larger and shifted up (0.96 by 0.9 at y -0.02, against
      // 0.94 by 0.8 at y 0); it starts hidden.
      selectedBackground = (LabelItem)(new LabelItem(0.02D, -0.02D, 0.96D, 0.9D, "/imagesAll/buttons/selectedfield.png")).setLayoutType(getLayoutType());
      selectedBackground.setVisible(false);
      addChild(unselectedBackground);
      addChild(selectedBackground);
      imageStrip = new TrackThumbnailItem(0.02D, 0.02D, 0.15D, 0.96D, 1, controller, 0xFFFFFF);
      container.addChild(imageStrip);
      titleLabel = new TextLabel(0.2D, 0.02D, 0.78D, 0.48D, "", 1);
      titleLabel.setHorizontalAlign(0);
      container.addChild(titleLabel);
      subtitleLabel = new TextLabel(0.2D, 0.5D, 0.45D, 0.48D, "", 1);
      subtitleLabel.setHorizontalAlign(0);
      container.addChild(subtitleLabel);
      thumbnailPanel = new CompositeItem(0.64D, 0.07D, 0.30D, 0.96D, 1);
      container.addChild(thumbnailPanel);
      captionLabel = new TextLabel(0.8D, 0.05D, 0.2D, 0.9D, "", getLayoutType());
      thumbnailPanel.addChild(captionLabel);
      this.controller = controller;
      addChild(container);
   }

   public final void onFocusGained()
   {
      selected = true;
      showSelectedState();
   }
   public final void onFocusLost()
   {
      selected = false;
      hideSelectedState();
   }

   public final boolean isSelected()
   {
      return selected;
   }

   private GalleryPanel showSelectedState()
   {
      selectedBackground.setVisible(true);
      return this;
   }

   private GalleryPanel hideSelectedState()
   {
      selectedBackground.setVisible(false);
      return this;
   }

   public final void paintContent(Graphics g, int ox, int oy, int w, int h, boolean isSelected)
   {
      // While focused, the highlight follows whether getContainer() has items; an unfocused panel
      // keeps the state onFocusLost left.
      if(!getContainer().hasItems() && selected)
      {
         hideSelectedState();
      }
      else if(getContainer().hasItems() && selected)
      {
         showSelectedState();
      }
      super.paintContent(g, ox, oy, w, h, isSelected);
   }

   /**
    * Detaches any previously added images from the side panel and clears the "..." caption before
    * new images go in.
    */
   private void clearImages()
   {
      GalleryPanel galleryPanel;
      if(mainImage != null)
      {
         galleryPanel = this;
         galleryPanel.thumbnailPanel.removeChild(galleryPanel.mainImage);
      }
      if(secondImage != null)
      {
         galleryPanel = this;
         galleryPanel.thumbnailPanel.removeChild(galleryPanel.secondImage);
      }
      if(thirdImage != null)
      {
         galleryPanel = this;
         galleryPanel.thumbnailPanel.removeChild(galleryPanel.thirdImage);
      }
      captionLabel.setText("");
   }

   /**
    * Expects Integer elements, each turned into a path such as /imagesAll/galleryMenu/b7.png for
    * id 7; a null or empty Vector just clears the panel.
    */
   public final GalleryPanel setImages(Vector images)
   {
      if(images == null || images.isEmpty())
      {
         clearImages();
         return this;
      }

      clearImages();

      if(images.size() > 0)
      {
         // The first id is placed rightmost (x 0.54), the second at 0.28 and the third leftmost at
         // 0.02, so images fill the panel from right to left.
         int index = ((Integer)images.elementAt(0)).intValue();
         StringBuffer sb = new StringBuffer();
         sb.append("/imagesAll/galleryMenu/b").append(String.valueOf(index)).append(".png");

         mainImage = new LabelItem(0.54D, 0.10D, 0.24D, 0.90D, sb.toString());
         mainImage.setScale(1.0D);
         thumbnailPanel.addChild(mainImage);
      }
      if(images.size() > 1)
      {
          int index = ((Integer)images.elementAt(1)).intValue();
          StringBuffer sb = new StringBuffer();
          sb.append("/imagesAll/galleryMenu/b").append(String.valueOf(index)).append(".png");

          secondImage = new LabelItem(0.28D, 0.10D, 0.22D, 0.90D, sb.toString());
          secondImage.setScale(1.0D);
          thumbnailPanel.addChild(secondImage);
      }
      if(images.size() > 2)
      {
          int index = ((Integer)images.elementAt(2)).intValue();
          StringBuffer sb = new StringBuffer();
          sb.append("/imagesAll/galleryMenu/b").append(String.valueOf(index)).append(".png");

          thirdImage = new LabelItem(0.02D, 0.10D, 0.22D, 0.90D, sb.toString());
          thirdImage.setScale(1.0D);
          thumbnailPanel.addChild(thirdImage);
      }
      // Only three thumbnails are placed; a fourth or later id shows "..." instead.
      if(images.size() > 3)
      {
          captionLabel.setText("...");
      }
      return this;
   }

   public final TextLabel getTitleLabel()
   {
      return titleLabel;
   }

   public final TextLabel getSubtitleLabel()
   {
      return subtitleLabel;
   }

   public final Track getController()
   {
      return controller;
   }
}

/*
 * Selectable field widget with an unselected and a selected background image, four text labels
 * that start as "-", and an optional gallery image at the left. Focus changes set the selected
 * flag and swap which background shows. While focused, paintContent checks
 * getNavigator().hasItems() on every paint and falls back to the unselected look when it has none.
 * Callers fill the labels through their getters.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ImagePickerPanel
   extends BaseWidget
{
   private LabelItem unselectedImage;
   private LabelItem selectedImage;
   private LabelItem galleryImage;
   private TextLabel topLeftButton;
   private TextLabel topRightButton;
   private TextLabel bottomLeftButton;
   private TextLabel bottomRightButton;
   private boolean selected = false;

   public ImagePickerPanel()
   {
      unselectedImage = new LabelItem(0.05D, 0.0D, 0.91D, 0.90D, "/imagesAll/buttons/unselectedfield.png");
      selectedImage = new LabelItem(0.05D, 0.0D, 0.93D, 0.90D, "/imagesAll/buttons/selectedfield.png");
      selectedImage.setVisible(false);
      addChild(unselectedImage);
      addChild(selectedImage);
      // The labels form a two-by-two grid, with rows at y 0.05 and 0.40 and columns at x 0.25 and
      // 0.60; the strip left of x 0.25 holds the gallery image.
      topLeftButton = (new TextLabel(0.25D, 0.05D, 0.35D, 0.40D, "-", getLayoutType())).setHorizontalAlign(0);
      topRightButton = (new TextLabel(0.60D, 0.05D, 0.31D, 0.40D, "-", getLayoutType())).setHorizontalAlign(0);
      bottomLeftButton = (new TextLabel(0.25D, 0.40D, 0.67D, 0.40D, "-", getLayoutType())).setHorizontalAlign(0);
      bottomRightButton = (new TextLabel(0.60D, 0.40D, 0.40D, 0.40D, "-", getLayoutType())).setHorizontalAlign(0);
      addChild(topLeftButton);
      addChild(topRightButton);
      addChild(bottomLeftButton);
      addChild(bottomRightButton);
   }

   /**
    * imageId is inserted as given, so "3" gives /imagesAll/galleryMenu/b3.png; the previous
    * gallery image is removed first, so this method keeps one attached.
    */
   public final ImagePickerPanel setGalleryImage(String imageId)
   {
      if(galleryImage != null)
      {
         removeChild(galleryImage);
      }

      StringBuffer sb = new StringBuffer();
      sb.append("/imagesAll/galleryMenu/b").append(imageId).append(".png");
      String path = sb.toString();
      galleryImage = new LabelItem(0.06D, 0.10D, 0.15D, 0.60D, path);
      galleryImage.setScale(1.0D);
      addChild(galleryImage);
      return this;
   }

   public final void onFocusGained()
   {
      selected = true;
      showSelectedState();
   }
   public final void onFocusLost()
   {
      selected = false;

      showUnselectedState();
   }

   public final boolean isSelected()
   {
      return selected;
   }

   private void showSelectedState()
   {
      this.unselectedImage.setVisible(false);
      this.selectedImage.setVisible(true);
   }

   private ImagePickerPanel showUnselectedState()
   {
      this.unselectedImage.setVisible(true);
      this.selectedImage.setVisible(false);
      return this;
   }

   public final void paintContent(Graphics g, int ox, int oy, int w, int h, boolean isSelected)
   {
      // Only a focused panel is adjusted here; an unfocused one keeps the unselected look set by
      // onFocusLost.
      if(!getNavigator().hasItems() && selected)
      {
         showUnselectedState();
      }
      else if(getNavigator().hasItems() && selected)
      {
         showSelectedState();
      }
      super.paintContent(g, ox, oy, w, h, isSelected);
   }

   public final TextLabel getTopLeftButton()
   {
      return topLeftButton;
   }

   public final TextLabel getTopRightButton()
   {
      return topRightButton;
   }

   public final TextLabel getBottomLeftButton()
   {
      return bottomLeftButton;
   }

   public final TextLabel getBottomRightButton()
   {
      return bottomRightButton;
   }
}

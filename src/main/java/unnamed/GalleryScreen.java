/*
 * Shows workout figures: a progress bar, three captions with value labels, and up to three
 * thumbnails built from integer image ids, over a focus box the size of the panel. Activating the
 * focus box runs ListenerRunner, which runs ProgressScreenUpdater's stop task. The getters expose
 * the bar and the value labels so other code can update them, and setPhotos replaces the
 * thumbnails on each call.
 */
package unnamed;

import java.util.Vector;

public final class GalleryScreen extends SizedPanel
{
  private ElapsedProgressBar progressBar;
  private TextLabel distanceValue;
  private TextLabel speedValue;
  private TextLabel timeValue;
  private TextLabel caloriesValue;
  private ImageView thumb1;
  private ImageView thumb2;
  private ImageView thumb3;
  private TextLabel photoLabel;
  private ValueBox focusPanel;

  public GalleryScreen(int paramInt)
  {
    super(1);
    setColumns(1);
    this.focusPanel = new ValueBox(0.0D, 0.0D, 1.0D, 0.9D, 1);
    // Replaces the full-size bounds given at construction with a slightly inset rectangle.
    this.focusPanel.setBounds(0.025D, 0.045D, 0.955D, 0.92D);
    this.focusPanel.setTopText("/imagesAll/buttons/focusRectLight.png", true);
    this.focusPanel.setBorderWidth(1);
    this.focusPanel.setAction(new ListenerRunner(this));
    addChild(this.focusPanel);
    // build() is cast back to ElapsedProgressBar; the bar is then reset and set to zero before it
    // is shown.
    this.progressBar = ((ElapsedProgressBar)new ElapsedProgressBar(0.03D, 0.03D, 0.94D, 0.12D, 1).setImagePaths("/imagesAll/progressBars/progressGreen.png", "/imagesAll/progressBars/progressBlue.png").build());
    this.progressBar.reset();
    this.progressBar.setProgress(0.0D);
    this.progressBar.getLabel().setAnchor(16);
    this.progressBar.getLabel().setLineCount(1);
    addChild(this.progressBar);
    // The captions sit on the left half at rows 0.36, 0.54 and 0.72, and the value labels sit in
    // the right column at x 0.6.
    addChild(new TextLabel(0.03D, 0.36D, 0.47D, 0.15D, SettingsStore.translate("Distance"), 1).setHorizontalAlign(0).setFontStyle(1).setAnchor(16));
    addChild(new TextLabel(0.03D, 0.54D, 0.47D, 0.15D, SettingsStore.translate("Time"), 1).setHorizontalAlign(0).setFontStyle(1).setAnchor(16));
    addChild(new TextLabel(0.03D, 0.72D, 0.47D, 0.15D, SettingsStore.translate("Calories"), 1).setHorizontalAlign(0).setFontStyle(1).setAnchor(16));
    // Placed on row 0.18 with the thumbnails, while speedValue, formatted with
    // formatDistanceDecimals, sits beside the Distance caption on row 0.36.
    this.distanceValue = new TextLabel(0.6D, 0.18D, 0.38D, 0.15D, "0", 1).setHorizontalAlign(0).setFontStyle(1).setAnchor(16);
    addChild(this.distanceValue);
    this.speedValue = new TextLabel(0.6D, 0.36D, 0.38D, 0.15D, RouteViewUnits.formatDistanceDecimals(0), 1).setHorizontalAlign(0).setFontStyle(1).setAnchor(16);
    addChild(this.speedValue);
    this.timeValue = new TextLabel(0.6D, 0.54D, 0.38D, 0.15D, "00:00:00", 1).setHorizontalAlign(0).setFontStyle(1).setAnchor(16);
    addChild(this.timeValue);
    this.caloriesValue = new TextLabel(0.6D, 0.72D, 0.38D, 0.15D, DayRecord.formatValue(0.0D), 1).setHorizontalAlign(0).setFontStyle(1).setAnchor(16);
    addChild(this.caloriesValue);
    // Starts at x 0.36, just past the third thumbnail (0.25 + 0.1), and shows "..." when there are
    // more ids than thumbnails.
    this.photoLabel = new TextLabel(0.36D, 0.18D, 0.1D, 0.1D, "", getAlignment());
    addChild(this.photoLabel);
  }

  /**
   * Removes each thumbnail that has been created and blanks the overflow label; the fields still
   * hold their old references.
   */
  private GalleryScreen clearThumbnails()
  {
    if (this.thumb1 != null)
      removeChild(this.thumb1);
    if (this.thumb2 != null)
      removeChild(this.thumb2);
    if (this.thumb3 != null)
      removeChild(this.thumb3);
    this.photoLabel.setText("");
    return this;
  }

  /**
   * Null or empty clears every thumbnail. Each element must be an Integer, which becomes the path
   * /imagesAll/galleryMenu/b<id>.png. For example, [4, 7, 9, 12] shows b4, b7 and b9 at x 0.03,
   * 0.14 and 0.25, and "..." for the fourth id.
   */
  public final GalleryScreen setPhotos(Vector paramVector)
  {
    if ((paramVector == null) || (paramVector.isEmpty()))
    {
      clearThumbnails();
      return this;
    }
    clearThumbnails();
    if (paramVector.size() > 0)
    {
      String str1 = String.valueOf(((Integer)paramVector.elementAt(0)).intValue());
      this.thumb1 = new ImageView(0.03D, 0.18D, 0.1D, 0.1D, "/imagesAll/galleryMenu/b" + str1 + ".png");
      this.thumb1.setScale(1.0D);
      addChild(this.thumb1);
      if (paramVector.size() > 1)
      {
        str1 = String.valueOf(((Integer)paramVector.elementAt(1)).intValue());
        this.thumb2 = new ImageView(0.14D, 0.18D, 0.1D, 0.1D, "/imagesAll/galleryMenu/b" + str1 + ".png");
        this.thumb2.setScale(1.0D);
        addChild(this.thumb2);
      }
      if (paramVector.size() > 2)
      {
        str1 = String.valueOf(((Integer)paramVector.elementAt(2)).intValue());
        this.thumb3 = new ImageView(0.25D, 0.18D, 0.1D, 0.1D, "/imagesAll/galleryMenu/b" + str1 + ".png");
        this.thumb3.setScale(1.0D);
        addChild(this.thumb3);
      }
      if (paramVector.size() > 3)
        this.photoLabel.setText("...");
    }
    return this;
  }

  public final ProgressBar2 getProgressBar()
  {
    return this.progressBar;
  }

  public final TextLabel getDistanceValue()
  {
    return this.distanceValue;
  }

  public final TextLabel getSpeedValue()
  {
    return this.speedValue;
  }

  public final TextLabel getTimeValue()
  {
    return this.timeValue;
  }

  public final TextLabel getCaloriesValue()
  {
    return this.caloriesValue;
  }
}

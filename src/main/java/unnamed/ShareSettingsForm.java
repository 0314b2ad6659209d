/*
 * Builds a sharing options panel of four image toggles, each beside a translated label. The first
 * three form one exclusive choice through selectIndex: 0 is ask, 1 is auto, 2 is disable. The
 * fourth, include map, is read and set on its own. Each toggle's handler is a task constructed
 * with this form.
 */
package unnamed;

public final class ShareSettingsForm extends PaddedPanel
{
  private ToggleSwitch2 shareToggle;
  private ToggleSwitch2 autoToggle;
  private ToggleSwitch2 disableToggle;
  private ToggleSwitch2 mapToggle;
  /**
   * Starts at 0, matching the share toggle being the only one switched on in the constructor.
   */
  private int selectedIndex2 = 0;

  public ShareSettingsForm(int layout_type)
  {
    super(1);
    setLayoutType(1);
    setNavigationMode(0);
    this.shareToggle = new ToggleSwitch2(0.05D, 0.05D, 0.16D, 0.16D, 1);
    this.shareToggle.setImages("/imagesAll/buttons/checked.png", "/imagesAll/buttons/sliderButton.png", "/imagesAll/buttons/focus.png");
    // Only the first choice starts on; the next two start off.
    this.shareToggle.setOn(true);
    this.shareToggle.setNavigationMode(1);
    this.shareToggle.setOnToggle(new SetStateZeroTask(this));
    addChild(this.shareToggle);
    addChild(new TextLabel(0.3D, 0.05D, 0.68D, 0.16D, SettingsStore.translate("Ask for sharing"), 1).setHorizontalAlign(0).setFontSize(8));
    this.autoToggle = new ToggleSwitch2(0.05D, 0.25D, 0.16D, 0.16D, 1);
    this.autoToggle.setImages("/imagesAll/buttons/checked.png", "/imagesAll/buttons/sliderButton.png", "/imagesAll/buttons/focus.png");
    this.autoToggle.setOn(false);
    this.autoToggle.setNavigationMode(1);
    this.autoToggle.setOnToggle(new SetStateOneTask(this));
    addChild(this.autoToggle);
    addChild(new TextLabel(0.3D, 0.25D, 0.68D, 0.16D, SettingsStore.translate("Auto share"), 1).setHorizontalAlign(0).setFontSize(8));
    this.disableToggle = new ToggleSwitch2(0.05D, 0.45D, 0.16D, 0.16D, 1);
    this.disableToggle.setImages("/imagesAll/buttons/checked.png", "/imagesAll/buttons/sliderButton.png", "/imagesAll/buttons/focus.png");
    this.disableToggle.setOn(false);
    this.disableToggle.setNavigationMode(1);
    this.disableToggle.setOnToggle(new SetStateTwoTask(this));
    addChild(this.disableToggle);
    addChild(new TextLabel(0.3D, 0.45D, 0.68D, 0.16D, SettingsStore.translate("Disable sharing"), 1).setHorizontalAlign(0).setFontSize(8));
    // The map row sits lower, at 0.7, apart from the three exclusive rows.
    this.mapToggle = new ToggleSwitch2(0.05D, 0.7D, 0.16D, 0.16D, 1);
    this.mapToggle.setImages("/imagesAll/buttons/checked.png", "/imagesAll/buttons/sliderButton.png", "/imagesAll/buttons/focus.png");
    this.mapToggle.setOn(false);
    this.mapToggle.setNavigationMode(1);
    this.mapToggle.setOnToggle(new RefreshTask5(this));
    addChild(this.mapToggle);
    addChild(new TextLabel(0.3D, 0.7D, 0.68D, 0.16D, SettingsStore.translate("Include map"), 1).setHorizontalAlign(0).setFontSize(8));
  }

  /**
   * Stores the index and switches on at most the matching toggle: 1 turns auto on and the other
   * two off. A value outside 0 to 2 switches all three off but is still stored. The map toggle is
   * not touched.
   */
  public final ShareSettingsForm selectIndex(int position_index)
  {
    this.selectedIndex2 = position_index;
    this.shareToggle.setOn(position_index == 0);
    this.autoToggle.setOn(position_index == 1);
    this.disableToggle.setOn(position_index == 2);
    return this;
  }

  public final boolean isIncludeMap()
  {
    return this.mapToggle.isOn();
  }

  public final ShareSettingsForm setIncludeMap(boolean value)
  {
    this.mapToggle.setOn(value);
    return this;
  }

  public final int getSelectedIndex2()
  {
    return this.selectedIndex2;
  }

  /**
   * Static accessor to the private map toggle for code in the same package.
   */
  static ToggleSwitch2 getMapToggle(ShareSettingsForm form)
  {
    return form.mapToggle;
  }
}

/*
 * Holds share settings as four check boxes with translated captions: three for the share mode and
 * one for including a map. setSelectedMode stores the mode and checks only its matching box, so
 * driving the mode through it makes the three boxes act as one choice. Each box's listener is an
 * action object built with this screen.
 */
package unnamed;

public final class ShareSettingsScreen extends SizedPanel
{
  private CheckBox askSwitch;
  private CheckBox autoSwitch;
  private CheckBox disableSwitch;
  private CheckBox mapSwitch;
  /**
   * Starts at 0, matching the ask box, which the constructor checks.
   */
  private int selectedMode = 0;

  public ShareSettingsScreen(int paramInt)
  {
    super(1);
    setColumns(1);
    setPadding(0);
    // All four boxes share the same three images and sit in column x 0.05 at rows 0.05, 0.25, 0.45
    // and 0.7, with captions at x 0.3.
    this.askSwitch = new CheckBox(0.05D, 0.05D, 0.16D, 0.16D, 1);
    this.askSwitch.setImages("/imagesAll/buttons/checked.png", "/imagesAll/buttons/sliderButton.png", "/imagesAll/buttons/focus.png");
    this.askSwitch.setChecked(true);
    this.askSwitch.setBorderWidth(1);
    this.askSwitch.setListener(new ModeZeroAction(this));
    addChild(this.askSwitch);
    addChild(new TextLabel(0.3D, 0.05D, 0.68D, 0.16D, SettingsStore.translate("Ask for share"), 1).setHorizontalAlign(0).setAnchor(8));
    this.autoSwitch = new CheckBox(0.05D, 0.25D, 0.16D, 0.16D, 1);
    this.autoSwitch.setImages("/imagesAll/buttons/checked.png", "/imagesAll/buttons/sliderButton.png", "/imagesAll/buttons/focus.png");
    this.autoSwitch.setChecked(false);
    this.autoSwitch.setBorderWidth(1);
    this.autoSwitch.setListener(new ModeTwoAction(this));
    addChild(this.autoSwitch);
    addChild(new TextLabel(0.3D, 0.25D, 0.68D, 0.16D, SettingsStore.translate("Auto share"), 1).setHorizontalAlign(0).setAnchor(8));
    this.disableSwitch = new CheckBox(0.05D, 0.45D, 0.16D, 0.16D, 1);
    this.disableSwitch.setImages("/imagesAll/buttons/checked.png", "/imagesAll/buttons/sliderButton.png", "/imagesAll/buttons/focus.png");
    this.disableSwitch.setChecked(false);
    this.disableSwitch.setBorderWidth(1);
    this.disableSwitch.setListener(new ModeOneAction(this));
    addChild(this.disableSwitch);
    addChild(new TextLabel(0.3D, 0.45D, 0.68D, 0.16D, SettingsStore.translate("Disable share"), 1).setHorizontalAlign(0).setAnchor(8));
    this.mapSwitch = new CheckBox(0.05D, 0.7D, 0.16D, 0.16D, 1);
    this.mapSwitch.setImages("/imagesAll/buttons/checked.png", "/imagesAll/buttons/sliderButton.png", "/imagesAll/buttons/focus.png");
    this.mapSwitch.setChecked(false);
    this.mapSwitch.setBorderWidth(1);
    this.mapSwitch.setListener(new IncludeMapAction(this));
    addChild(this.mapSwitch);
    addChild(new TextLabel(0.3D, 0.7D, 0.68D, 0.16D, SettingsStore.translate("Include map"), 1).setHorizontalAlign(0).setAnchor(8));
  }

  /**
   * 0 checks ask, 1 checks auto and 2 checks disable; for example, 2 leaves only the disable box
   * checked. Values outside 0 to 2 are still stored but uncheck all three boxes. The map box is
   * left as it is.
   */
  public final ShareSettingsScreen setSelectedMode(int paramInt)
  {
    this.selectedMode = paramInt;
    this.askSwitch.setChecked(paramInt == 0);
    this.autoSwitch.setChecked(paramInt == 1);
    this.disableSwitch.setChecked(paramInt == 2);
    return this;
  }

  public final boolean isMapEnabled()
  {
    return this.mapSwitch.isChecked();
  }

  public final ShareSettingsScreen setMapEnabled(boolean paramBoolean)
  {
    this.mapSwitch.setChecked(paramBoolean);
    return this;
  }

  public final int getSelectedMode()
  {
    return this.selectedMode;
  }
}

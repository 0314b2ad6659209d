/*
 * Builds a panel with a title, a distance slider and a time slider; selectType marks one of them
 * as the active interval kind. selectedType is 0 for distance and 1 for time. Each slider runs its
 * own task on change and shows its value through its own formatter, and each of these is handed
 * this form.
 */
package unnamed;

public final class IntervalSettingsForm extends PaddedPanel
{
  private OptionsPanel distanceField;
  private OptionsPanel timeField;
  public int selectedType = 0;

  public IntervalSettingsForm(int layout_type)
  {
    super(1);
    setLayoutType(1);
    setNavigationMode(0);
    addChild(new TextLabel(0.02D, 0.02D, 0.96D, 0.16D, SettingsStore.translate("Select interval type"), 1));
    this.distanceField = new OptionsPanel(0.03D, 0.2D, 0.98D, 0.2D, 1, new StringBuffer().append(SettingsStore.translate("Distance")).append("(km)").toString(), false);
    this.distanceField.setOnChange(new ResetCanvasRunnable(this));
    this.distanceField.setFormatter(new WeightFormatter(this));
    this.distanceField.getSlider().setStep(0.5D);
    this.distanceField.getSlider().setMaximum(100.0D);
    // Distance starts at 1.0 km and moves in steps of 0.5 (up to 100 km). Time starts at 30 and
    // moves in steps of 2 (minutes, up to 10 hours).
    this.distanceField.setValue(1.0D);
    addChild(this.distanceField);
    this.timeField = new OptionsPanel(0.03D, 0.405D, 0.98D, 0.2D, 1, new StringBuffer().append(SettingsStore.translate("Time")).append("(H:M)").toString(), true);
    this.timeField.setOnChange(new RefreshTask2(this));
    this.timeField.setFormatter(new TimeFormatter(this));
    this.timeField.getSlider().setStep(2.0D);
    this.timeField.getSlider().setMaximum(600.0D);
    this.timeField.setValue(30.0D);
    addChild(this.timeField);
    // Distance is the initial selection, matching the default selectedType of 0.
    selectType(0);
  }

  /**
   * Exactly one field is toggled for 0 or 1. Any other index untoggles both fields but is still
   * stored.
   */
  public final IntervalSettingsForm selectType(int index)
  {
    this.selectedType = index;
    this.distanceField.setToggled(index == 0);
    this.timeField.setToggled(index == 1);
    return this;
  }

  public final double getDistance()
  {
    return this.distanceField.getValue();
  }

  public final long getTime()
  {
    // Casts the slider value to long, dropping any fraction.
    return (long)this.timeField.getValue();
  }

  public final IntervalSettingsForm setDistance(double dist)
  {
    this.distanceField.setValue(dist);
    return this;
  }

  public final IntervalSettingsForm setTime(long secs)
  {
    this.timeField.setValue(secs);
    return this;
  }

  /**
   * Enables or disables both sliders together and returns this for chaining.
   */
  public final PaddedPanel setEnabled(boolean enabled)
  {
    this.distanceField.setEnabled(enabled);
    this.timeField.setEnabled(enabled);
    return this;
  }
}

/*
 * Builds a single-column form with a GoalsForm header and two numeric sliders: weight from 1 to
 * 999 and VO2Max from 1 to 99, both starting at 40 with a step of 1. Each slider's value box runs
 * a skip task and its check box a save task, and each task is built with this screen. setEditable
 * switches every control pair at once between its editing side and its confirming side.
 */
package unnamed;

public final class BodyMetricsScreen extends SizedPanel
{
  private ValueSlider weightField;
  private GoalsForm header;
  private ValueSlider vo2Field;

  public BodyMetricsScreen(int paramInt)
  {
    super(1);
    setColumns(1);
    // Rows are fractions of the panel: the header at 0.05, weight at 0.28 and VO2Max at 0.51, each
    // 0.2 tall, which leaves gaps of 0.03.
    this.header = new GoalsForm(0.05D, 0.05D, 0.9D, 0.2D, 1);
    addChild(this.header);
    this.weightField = new ValueSlider(0.05D, 0.28D, 0.9D, 0.2D, getAlignment(), SettingsStore.translate("Weight"), true, false);
    this.weightField.getValueBox().getActionHolder().getGauge().setRange(3.0D);
    this.weightField.getValueBox().getActionHolder().setMinimum(1.0D);
    this.weightField.setMaxValue(999.0D);
    this.weightField.setStep(1.0D);
    this.weightField.setValue(40.0D);
    this.weightField.getValueBox().setAction(new ProfileSkipFirstTask(this));
    this.weightField.getCheckBox().setListener(new ProfileSaveFirstTask(this));
    this.weightField.getCheckBox().setSelectable(true);
    addChild(this.weightField);
    // Only the caption word is translated; the unit text is appended as is.
    this.vo2Field = new ValueSlider(0.05D, 0.51D, 0.9D, 0.2D, getAlignment(), SettingsStore.translate("VO2Max") + "(ml/kg/min)", true, false);
    this.vo2Field.getValueBox().getActionHolder().setMinimum(1.0D);
    this.vo2Field.getValueBox().getActionHolder().getGauge().setRange(3.0D);
    this.vo2Field.setMaxValue(99.0D);
    this.vo2Field.setStep(1.0D);
    this.vo2Field.setValue(40.0D);
    this.vo2Field.getValueBox().setAction(new ProfileSkipSecondTask(this));
    this.vo2Field.getCheckBox().setListener(new ProfileSaveSecondTask(this));
    this.vo2Field.getCheckBox().setSelectable(true);
    addChild(this.vo2Field);
  }

  /**
   * Each pair gets opposite states. With true, the value boxes and header sliders are enabled and
   * the check boxes and header gauges are disabled; false does the reverse.
   */
  public final void setEditable(boolean paramBoolean)
  {
    this.weightField.getValueBox().setEnabled(paramBoolean);
    this.weightField.getCheckBox().setEnabled(!paramBoolean);
    this.vo2Field.getValueBox().setEnabled(paramBoolean);
    this.vo2Field.getCheckBox().setEnabled(!paramBoolean);
    this.header.getHeightSlider().setEnabled(paramBoolean);
    this.header.getHeightGauge().setEnabled(!paramBoolean);
    this.header.getDistanceSlider().setEnabled(paramBoolean);
    this.header.getDistanceGauge().setEnabled(!paramBoolean);
    this.header.getTimeSlider().setEnabled(paramBoolean);
    this.header.getTimeGauge().setEnabled(!paramBoolean);
  }

  public final ValueSlider getWeightField()
  {
    return this.weightField;
  }

  public final ValueSlider getVo2Field()
  {
    return this.vo2Field;
  }

  public final GoalsForm getHeader()
  {
    return this.header;
  }
}

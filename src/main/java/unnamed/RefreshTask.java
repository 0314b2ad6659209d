/*
 * Syncs a NumericSliderPanel with its slider: it stores the slider value, redraws the label from
 * that stored value, then runs the change listener if one is set.
 */
package unnamed;

final class RefreshTask
  implements Runnable
{
  private final NumericSliderPanel owner;

  RefreshTask(NumericSliderPanel paramNumericSliderPanel)
  {
    this.owner = paramNumericSliderPanel;
  }

  public final void run()
  {
    NumericSliderPanel.setValueOf(this.owner, owner.getSlider().getValue());
    NumericSliderPanel.updateLabelOf(this.owner, NumericSliderPanel.getRawValue(this.owner));

    if (NumericSliderPanel.getChangeListener(this.owner) != null)
      NumericSliderPanel.getChangeListener(this.owner).run();
  }
}

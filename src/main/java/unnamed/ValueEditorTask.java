/*
 * Runnable that opens the midlet text box on the panel's current value, using the panel's digit
 * limit and title. In integer mode the value is floored to an integer string, so 7.8 shows as "7".
 * ParseTextBoxValueTask receives this task to handle the result.
 */
package unnamed;

import com.syralio.componentsj2me.base.CMidlet;

final class ValueEditorTask implements Runnable {
  private final NumericSliderPanel target;

  ValueEditorTask(NumericSliderPanel panel) {
    this.target = panel;
  }

  public final void run() {
    double d = NumericSliderPanel.getSelf(this.target).getValue();
    String s;
    if (NumericSliderPanel.getSelf(this.target).isIntegerMode()) {
      s = String.valueOf((int) MathUtil.floor(d));
    } else {
      s = String.valueOf(d);
    }

    CMidlet.getCMidlet().editTextBox(s, NumericSliderPanel.getSelf(this.target).getMaxDigits(), NumericSliderPanel.getSelf(this.target).getTitle(), new ParseTextBoxValueTask(this));
  }

  static NumericSliderPanel getSelf(ValueEditorTask task) {
    return task.target;
  }
}

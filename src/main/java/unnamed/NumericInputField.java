package unnamed;

import javax.microedition.lcdui.TextField;
import com.syralio.componentsj2me.base.DragComponent;

/**
 * Keypad-driven numeric field. text holds the typed characters, value is parsed from text, and
 * min, max and default are applied only when focus is lost.
 */
public final class NumericInputField extends ActivatableItem
{
  private RoundedRectangle innerPanel;
  private RoundedRectangle outerPanel;
  private TextLabel display;
  private String text;
  private double value;
  private double minValue;
  private double maxValue;
  private double defaultValue;

  private Runnable changeListener;

  private Runnable confirmListener;
  private boolean integerMode = false;
  private String separator = "│";

  private DragComponent commandHandler;

  private NumericInputField selfRef;
  /**
   * Kept in step with integerMode by setIntegerMode: 2 in integer mode, 5 otherwise.
   */
  private int inputType = TextField.DECIMAL;

  public NumericInputField(double x, double y, double width, double height, int unit)
  {
    // The x, y, width and height arguments are not used; the field always gets bounds 0, 0, 1, 1.
    super(0.0D, 0.0D, 1.0D, 1.0D, unit);
    setLayoutType(unit);

    outerPanel = new RoundedRectangle(-0.02D, -0.02D, 1.02D, 1.02D);
    outerPanel.setCornerRatio(0.1D);
    outerPanel.setFillColor(2321294);
    outerPanel.setStrokeColor(16777215);
    outerPanel.setLayoutType(unit);
    outerPanel.setFilled(false);
    addChild(outerPanel);

    innerPanel = new RoundedRectangle(0.02D, 0.04D, 0.96D, 0.94D);
    innerPanel.setCornerRatio(0.1D);
    innerPanel.setFillColor(16777215);
    innerPanel.disableStroke();
    innerPanel.setLayoutType(unit);
    addChild(innerPanel);

    // Double.MIN_VALUE is the smallest positive double, not the most negative one. Until
    // setMinValue is called, negative input is clamped up to just above zero.
    value = (minValue = Double.MIN_VALUE);
    maxValue = Double.MAX_VALUE;
    defaultValue = minValue;
    text = "";

    display = new TextLabel(0.05D, 0.02D, 0.9D, 0.96D, "", unit);
    display.setHorizontalAlign(0);
    display.setColor(0);
    display.setFontStyle(0);
    display.setFontStyle(1);
    addChild(display);

    commandHandler = new DragComponent();
    commandHandler.setLayoutType(unit);
    addChild(commandHandler);
    selfRef = this;
    commandHandler.setOnTap(new EditTextBoxRunnable(this));
  }

  public final void onFocusGained()
  {
    super.onFocusGained();
    outerPanel.setFilled(true);
    updateValue();
  }

  public final void onFocusLost()
  {
    super.onFocusLost();
    outerPanel.setFilled(false);

    // Clamps to [minValue, maxValue]. A result equal to minValue, including clamped-up input,
    // becomes defaultValue. For example, with min 1 and default 5, typing 0 gives 5.
    value = Math.min(value, maxValue);
    value = Math.max(value, minValue);

    if (value == minValue)
      value = defaultValue;

    // text is rebuilt from the clamped value so that it matches value. Integer mode truncates, so
    // 7.9 becomes "7".
    if (integerMode)
      text = String.valueOf((int)value);
    else
      text = String.valueOf(value);
    updateValue();

    // The change listener runs before the confirm listener.
    if (changeListener != null)
      changeListener.run();

    if (confirmListener != null)
      confirmListener.run();
  }

  public final boolean handleKey(int keyCode, int eventType)
  {
    // -5 is the select key
    if ((keyCode == -5) && (eventType == 1))
    {
      // The select key opens the same editor as a tap.
      commandHandler.getOnTap().run();
      return true;
    }
    char ch;
    // Accepts the codes of '0' to '9', '*', '#', '-' and '.', and only for eventType 1.
    if (((keyCode >= 48) && (keyCode <= 57) || (keyCode == 42) || (keyCode == 35) || (keyCode == 45) || (keyCode == 46)) && (eventType == 1))
    {
      // '*' and '.' both insert a decimal point, so they are refused in integer mode.
      if (((keyCode == 42) || (keyCode == 46)) && (integerMode)) return false;

      ch = (char)keyCode;
      NumericInputField secondRef;
      // '#' and '-' only start empty text with a minus sign. value is not reparsed here, and
      // non-empty text is left unchanged.
      if ((ch == '#') || (ch == '-'))
      {
        if (this.text.length() > 0)
        {
        }
        else
        {
          this.text = "-";
          this.refreshDisplay();
        }
      }
      else
      {
        if ((ch == '*') || (ch == '.'))
        {
          secondRef = this;
          StringBuffer buffer = new StringBuffer();

          buffer.append(this.text);
          if (this.text.indexOf('.') < 0)
            this.text = buffer.append(".").toString();
        }
        else
        {
          secondRef = this;
          StringBuffer buffer = new StringBuffer();

          buffer.append(this.text);
          int charValue = (int)ch;
          // charValue % 48 turns a digit's character code into the digit, for example 55 ('7')
          // gives 7.
          this.text = buffer.append(String.valueOf(charValue % 48)).toString();
        }

        this.updateValue();
      }

      // Runs even when '#' or '-' left the text unchanged.
      if (changeListener != null)
        changeListener.run();
    }

    // -8 and 8 delete the last character
    if (((keyCode == -8) || (keyCode == 8)) && (eventType == 1))
    {
      // With nothing to delete, the method returns and the listener is not notified.
      if (text.equals(""))
        return false;

      // Removing the only character resets value to minValue instead of the 0 that empty text
      // would parse to.
      if (text.length() <= 1) {
        text = "";
        value = minValue;
        refreshDisplay();
      } else {
        String base = this.text;
        this.text = base.substring(0, this.text.length() - 1);
        this.updateValue();
      }

      if (changeListener != null)
        changeListener.run();
    }

    // Keys handled above still return false; only the select key returns true.
    return false;
  }

  /**
   * Parses text into value. "", "-", "." and "-." count as 0. Any other text must parse, or parseInt or
   * valueOf throws NumberFormatException.
   */
  private void updateValue()
  {
    double newValue;
    if (integerMode)
    {
      int val;


      if ((text.equals("")) || (this.text.equals("-")) || (this.text.equals(".")))
        val = 0;
      else {
        val = Integer.parseInt(this.text);
      }newValue = val;
    } else {
      Double val;

      if ((text.equals("")) || (this.text.equals("-")) || (this.text.equals(".")) || (this.text.equals("-.")))
        val = new Double(0.0D);
      else {
        val = Double.valueOf(this.text);
      }newValue = val.doubleValue();
    }

    value = newValue;
    refreshDisplay();
  }

  private void refreshDisplay()
  {
    // While outerPanel is visible, the separator is shown after the text; otherwise the text is
    // shown alone.
    if (outerPanel.isVisible()) {
      TextLabel txtLabel = display;
      String val = text;

      StringBuffer buffer = new StringBuffer();
      txtLabel.setText(buffer.append(val).append(separator).toString());
    } else {
      TextLabel txtLabel = display;
      String val = text;

      txtLabel.setText(text);
    }

    repaint();
  }

  public final NumericInputField setValue(double newValue)
  {
    // Only an in-range value becomes the default restored on focus loss; text is set either way.
    if ((newValue >= minValue) && (newValue <= maxValue))
      defaultValue = newValue;
    String formattedValue;
    if (integerMode) {
      int val = (int)newValue;

      formattedValue = String.valueOf(val);
      this.text = formattedValue;
    } else {
      double val = newValue;

      formattedValue = String.valueOf(val);
      this.text = formattedValue;
    }

    updateValue();
    return this;
  }

  public final int getIntValue()
  {
    // Truncates toward zero, so -2.7 gives -2.
    return new Double(value).intValue();
  }

  public final double getValue() {
    return value;
  }

  public final void setMinValue(double value) {
    minValue = value;
  }

  public final void setMaxValue(double value) {
    maxValue = value;
  }

  public final String getText() {
    return text;
  }

  public final void setChangeListener(Runnable listener)
  {
    changeListener = listener;
  }

  public final void setIntegerMode(boolean value) {
    integerMode = value;
    inputType = (value ? TextField.NUMERIC : TextField.DECIMAL);
  }

  public final void setConfirmListener(Runnable listener)
  {
    confirmListener = listener;
  }

  public final int getInputType() {
    return inputType;
  }

  static NumericInputField getSelfRef(NumericInputField field)
  {
    return field.selfRef;
  }
}

/*
 * Shows a tappable text field as a rounded rectangle with a label, swapping between idle and focus
 * colour sets as focus changes. The real text is kept separately from the label, which shows it as
 * is, or one asterisk per character when the input type equals TextField.PASSWORD. Tapping the
 * DragComponent child, or pressing fire, runs an EditTextTask built with this field.
 */
package unnamed;

import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Font;

public final class TextInputField extends ActivatableItem
{
  private RoundedRectangle background;
  private TextLabel label;
  private com.syralio.componentsj2me.base.DragComponent inputCaret;
  private int idleBorderColor;
  private int idleFillColor;
  private int idleTextColor;
  private int focusBorderColor;
  private int focusFillColor;
  private int focusTextColor;
  private TextInputField selfRef;
  private Runnable action;
  private int inputType = 0;
  private Runnable listener;
  private String text;

  /**
   * The colours are RGB ints: paramInt1 to 3 are idle fill, border and text, and paramInt4 to 6
   * are the focus fill, border and text.
   */
  private TextInputField(double paramDouble1, double paramDouble2, double paramDouble3, double paramDouble4, Font paramFont, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7)
  {
    super(paramDouble1, paramDouble2, paramDouble3, paramDouble4, 1);
    this.text = "";
    this.idleBorderColor = paramInt2;
    this.focusBorderColor = paramInt5;
    this.idleFillColor = paramInt1;
    this.focusFillColor = paramInt4;
    this.idleTextColor = paramInt3;
    this.focusTextColor = paramInt6;
    this.background = new RoundedRectangle(0.0D, 0.0D, 1.0D, 1.0D);
    addChild(this.background);
    this.label = new TextLabel(0.025D, 0.025D, 0.95D, 0.95D, "", 1);
    this.label.setFont(paramFont);
    this.label.setHorizontalAlign(0);
    addChild(this.label);
    this.inputCaret = new com.syralio.componentsj2me.base.DragComponent();
    addChild(this.inputCaret);
    this.selfRef = this;
    this.action = new EditTextTask(this);
    this.inputCaret.setOnTap(this.action);
    // Called last because it needs the background and label built above; the field starts in idle
    // colours.
    onFocusLost();
  }

  public TextInputField(double paramDouble1, double paramDouble2, double paramDouble3, double paramDouble4, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6)
  {
    // Uses a proportional, plain, small MIDP font.
    this(paramDouble1, paramDouble2, paramDouble3, paramDouble4, Font.getFont(64, 0, 8), paramInt1, paramInt2, paramInt3, paramInt4, paramInt5, paramInt6, 1);
  }

  /**
   * Ignores its position arguments and fills the whole parent with a fixed colour set.
   */
  private TextInputField(double paramDouble1, double paramDouble2, double paramDouble3, double paramDouble4)
  {
    this(0.0D, 0.0D, 1.0D, 1.0D, 13421772, 5592405, 5592405, 16777215, 3355443, 0);
  }

  public TextInputField()
  {
    this(0.0D, 0.0D, 1.0D, 1.0D);
  }

  public final boolean isFocused()
  {
    return true;
  }

  public final void onFocusGained()
  {
    super.onFocusGained();
    this.background.setFillColor(this.focusFillColor);
    this.background.setStrokeColor(this.focusBorderColor);
    this.label.setColor(this.focusTextColor);
  }

  public final void onFocusLost()
  {
    super.onFocusLost();
    this.background.setFillColor(this.idleFillColor);
    this.background.setStrokeColor(this.idleBorderColor);
    this.label.setColor(this.idleTextColor);
  }

  /**
   * Example: "abc" shows as "***" in password mode. Changing the input type later does not re-mask
   * the label until the next setText.
   */
  public final void setText(String paramString)
  {
    this.text = paramString;
    if (this.inputType == TextField.PASSWORD)
    {
      String str = "";
      for (int i = 0; i < this.text.length(); i++)
        str = str + "*";
      this.label.setText(str);
    }
    else
    {
      this.label.setText(this.text);
    }
  }

  public final String getText()
  {
    return this.text;
  }

  public final RoundedRectangle getBackground()
  {
    return this.background;
  }

  /**
   * Only fire (-5) on press (state 1) is handled; release and repeat return false so the caller
   * can treat them as unhandled.
   */
  public final boolean handleKey(int paramInt1, int paramInt2)
  {
    if ((paramInt1 == -5) && (paramInt2 == 1))
    {
      this.action.run();
      return true;
    }
    return false;
  }

  public final int getInputType()
  {
    return this.inputType;
  }

  public final void setInputType(int paramInt)
  {
    this.inputType = paramInt;
  }

  public final Runnable getListener()
  {
    return this.listener;
  }

  public final void setListener(Runnable paramRunnable)
  {
    this.listener = paramRunnable;
  }

  // The field whose text the midlet's text box edits.
  static TextInputField ownerOf(TextInputField field)
  {
    return field.selfRef;
  }
}

/*
 * Composite item pairing an optional caption label with an optional value label, both using the
 * given layout unit. The focus callbacks toggle the flag that hasItems reports, and text access
 * goes through the value label.
 */
package unnamed;

public final class LabeledTextItem extends CompositeItem
{
  private LabelItem title;
  private TextLabel textLabel;
  private boolean active;

  public LabeledTextItem(String caption, String value, int unit)
  {
    // A null or empty caption adds no caption child.
    if (caption != null)
    {
      if (!caption.equals(""))
      {
        title = new LabelItem(caption);
        title.setLayoutType(unit);
        addChild(title);
      }

    }

    // A null value leaves textLabel null, so setText does nothing and getText returns an empty
    // string.
    if (value != null)
    {
      textLabel = new TextLabel(value);
      textLabel.setLayoutType(unit);
      addChild(textLabel);
    }
  }

  public final void onFocusGained()
  {
    active = true;
  }

  public final void onFocusLost()
  {
    active = false;
  }

  public final boolean hasItems() {
    return active;
  }

  public final LabeledTextItem setText(String text)
  {
    // A null text is ignored and the current text stays.
    if ((textLabel != null) && (text != null))
    {
      textLabel.setText(text);
    }

    return this;
  }

  public final String getText()
  {
    if (textLabel != null)
    {
      return textLabel.getText();
    }

    return "";
  }

  public final TextLabel getTextLabel()
  {
    return textLabel;
  }
}

/*
 * Card that lays out one, two or three text labels depending on which optional texts are empty;
 * the value label always exists and can be replaced later.
 */
package unnamed;

public final class LabelCard extends CompositeItem {
  private TextLabel valueLabel;
  private TextLabel firstLabel;
  private TextLabel secondLabel;

  public LabelCard(int x, String firstText, String secondText, String valueText) {
    super(0.02D, 0.02D, 0.48D, 0.96D, 1);
    // Both texts are dereferenced on every path, so a null firstText or secondText throws
    // NullPointerException.
    if(firstText.equals("") && secondText.equals("")) {
      this.valueLabel = new TextLabel(0.08D, 0.0D, 1.0D, 0.92D, valueText, 1);
      this.addChild(this.valueLabel);
      this.setLayoutType(1);
    } else if(secondText.equals("")) {
      this.firstLabel = new TextLabel(0.08D, 0.07D, 0.84D, 0.4D, firstText, 1);
      this.addChild(this.firstLabel);
      this.valueLabel = new TextLabel(0.08D, 0.52D, 0.84D, 0.4D, valueText, 1);
      this.addChild(this.valueLabel);
      this.setLayoutType(1);
    } else {
      // All three texts: first and second sit one above the other in the left column, and the
      // value takes the right part.
      this.firstLabel = new TextLabel(0.1D, 0.0D, 0.3D, 0.5D, firstText, 1);
      this.firstLabel.setHorizontalAlign(2);
      this.addChild(this.firstLabel);
      this.secondLabel = new TextLabel(0.1D, 0.5D, 0.3D, 0.5D, secondText, 1);
      this.secondLabel.setHorizontalAlign(0);
      this.addChild(this.secondLabel);
      this.valueLabel = new TextLabel(0.4D, 0.0D, 0.57D, 1.0D, valueText, 1);
      this.addChild(this.valueLabel);
      this.setLayoutType(1);
    }
  }

  /**
   * valueLabel is created in every branch, so this works for any layout.
   */
  public final LabelCard setValueText(String name) {
    this.valueLabel.setText(name);
    return this;
  }
}

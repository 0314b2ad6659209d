/*
 * A settings row made of a filled rounded background, a title label and a ValueBox whose text
 * starts as the translated "Not set". The index, hint and unit setters return the row for
 * chaining, and each can replace the ValueBox text.
 */
package unnamed;

public final class SliderSettingRow extends TextInfoPanel {
    private ValueBox valueField;
    private int index;
    private String hint;
    private String unit;

    public SliderSettingRow(double x, double y, double width, double height, int style, String title) {
        super(x, y, width, height, style, title);

        // index starts at -1 and hint and unit as empty strings; while hint is empty, setIndex
        // resets the value text.
        this.index = -1;
        this.hint = "";
        this.unit = "";

        RoundedBackground background;
        (background = new RoundedBackground()).setFilled(1);
        background.setCornerRatio(0.10D);
        background.setFillColor(6000046);
        addChild(background);

        TextLabel titleLabel;
        (titleLabel = new TextLabel(0.050D, 0.0D, 0.50D, 1.0D, title, 1)).setColor(16777215).setAlignment(0).setFontSize(1);
        addChild(titleLabel);

        // loadClass sets the text the box shows; the translated "Not set" stays there until
        // setUnit or a reset replaces it.
        valueField = (new ValueBox(0.45D, 0.10D, 0.50D, 0.80D, 1, "/imagesAll/buttons/sliderBackground.png",
                "/imagesAll/buttons/focus.png")).loadClass(SettingsStore.translate("Not set"));
        valueField.setStrokeWidth(1);
        addChild(valueField);
    }

    public final ValueBox getValueField() {
        return valueField;
    }


    public final int getIndex() {
        return this.index;
    }

    /**
     * With an empty hint, as right after construction, setting an index puts "Not set" back into
     * the value text; with a non-empty hint the text is left alone.
     */
    public final SliderSettingRow setIndex(int index) {
        this.index = index;
        if (this.hint.equals("")) {
            this.valueField.loadClass(SettingsStore.translate("Not set"));
        }
        return this;
    }

    public final String getHint() {
        return this.hint;
    }

    /**
     * s must not be null because equals is called on it; an empty hint resets the value text to
     * "Not set".
     */
    public final SliderSettingRow setHint(String s) {
        this.hint = s;
        if (s.equals("")) {
            this.valueField.loadClass(SettingsStore.translate("Not set"));
        }
        return this;
    }

    public final String getUnit() {
        return this.unit;
    }

    /**
     * The unit string itself becomes the value text, so a later setHint("") or setIndex while the
     * hint is empty overwrites it with "Not set".
     */
    public final SliderSettingRow setUnit(String s) {
        this.unit = s;
        this.valueField.loadClass(this.unit);
        return this;
    }
}

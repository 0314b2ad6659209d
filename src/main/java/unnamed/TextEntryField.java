/*
 * Composes a labelled text input from a rounded background, a title on top, an input box, and a
 * small hint label to its right, all placed in fractions of the field. Edits in the input box go
 * to an OptionalRunTask built with this field. That task can reach the listener set here through
 * getChangeListener.
 */
package unnamed;

public final class TextEntryField extends ComponentGroup {
    private TextLabel titleLabel;
    private TextInputField inputBox;
    private TextLabel hintLabel;
    private RoundedBackground background;
    private Runnable changeListener;

    public TextEntryField(double x, double y, double w, double h, int layoutMode, String labelText) {
        super(x, y, w, h, 1);
        setComponentState(1);

        background = new RoundedBackground();
        background.setCornerRatio(0.1);
        background.setFillColor(0x5b8dae);
        addChild(background);

        titleLabel = new TextLabel(0.05, 0.0, 0.95, 0.4, labelText, 1);
        titleLabel.setTextAnchor(0);
        addChild(titleLabel);

        // The input box takes the left 0.84 of the width; setHint later changes only its height.
        inputBox = new TextInputField(0.02, 0.4, 0.84, 0.45, 0xaaaaaa, 0, 0, 0xffffff, 0, 0xff);
        inputBox.getBackground().setCornerRatio(0.1);
        inputBox.setBorderWidth(1);
        inputBox.setInsets(1);
        inputBox.setListener(new OptionalRunTask(this));
        addChild(inputBox);

        hintLabel = new TextLabel(0.84, 0.4, 0.1, 0.58, "", 1);
        addChild(hintLabel);
    }

    public TextInputField getInputBox() {
        return inputBox;
    }

    /**
     * Returns this so calls can be chained, as with setHint.
     */
    public TextEntryField setText(String text) {
        inputBox.setText(text);
        return this;
    }

    public String getText() {
        return inputBox.getText();
    }

    public TextEntryField setHint(String hintText) {
        hintLabel.setText(hintText);
        // An empty hint sets the input box height to 0.96 and any other hint sets 0.84, each
        // followed by refresh. A null hint throws NullPointerException at equals.
        if (hintText.equals("")) {
            inputBox.setHeight(0.96);
            refresh();
        } else {
            inputBox.setHeight(0.84);
            refresh();
        }
        return this;
    }

    public void setChangeListener(Runnable listener) {
        this.changeListener = listener;
    }

    static Runnable getChangeListener(TextEntryField field) {
        return field.changeListener;
    }
}

/*
 * Builds a prompt panel: a title, a text input and a one-character status mark, on a rounded blue
 * background. Input events go to an OptionalRunnable built around this panel, which reaches the
 * callback set with setListener through listenerOf. setMark picks the mark text and resizes the
 * input, giving the mark its column or taking it back.
 */
package unnamed;

public final class PromptPanel extends CompositeItem {
    private TextLabel titleLabel;
    private TextInputField input;
    private TextLabel markLabel;
    private RoundedRectangle background;
    private Runnable listener;

    /**
     * The title text is shown exactly as passed, and the layout type is always 1.
     */
    public PromptPanel(double x, double y, double w, double h, int layoutType, String titleKey) {
        super(x, y, w, h, 1);
        setLayoutType(1);
        background = new RoundedRectangle();
        background.setCornerRatio(0.1);
        background.setFillColor(0x5B8DAE);
        addChild(background);
        titleLabel = new TextLabel(0.05, 0.0, 0.95, 0.4, titleKey, 1);
        titleLabel.setHorizontalAlign(0);
        addChild(titleLabel);
        input = new TextInputField(0.02, 0.4, 0.84, 0.45, 0xAAAAAA, 0, 0, 0xFFFFFF, 0, 255);
        input.getBackground().setCornerRatio(0.1);
        input.setNavigationMode(1);
        input.setLayoutType(1);
        // The panel is handed over here, so a listener set later through setListener is still
        // found when input fires.
        input.setListener(new OptionalRunnable(this));
        addChild(input);
        markLabel = new TextLabel(0.84, 0.4, 0.1, 0.58, "", 1);
        addChild(markLabel);
    }

    public TextInputField getInput() {
        return input;
    }

    public PromptPanel setText(String text) {
        input.setText(text);
        return this;
    }

    public String getText() {
        return input.getText();
    }

    /**
     * Mark codes: 0 shows nothing, 1 an asterisk, 2 the √ sign, 3 an x. Any other code clears the
     * text but still narrows the input as if a mark were shown.
     */
    public PromptPanel setMark(int mark) {
        String markStr = "";
        switch (mark) {
            case 0:
                markStr = "";
                break;
            case 1:
                markStr = "*";
                break;
            case 2:
                markStr = "\u221a";
                break;
            case 3:
                markStr = "x";
                break;
        }
        markLabel.setText(markStr);
        if (mark == 0) {
            // With no mark, the field stretches from 0.02 to 0.98 of the panel width; with a mark
            // it ends at 0.86, beside markLabel at 0.84.
            input.setFractionWidth(0.96);
            repaint();
        } else {
            input.setFractionWidth(0.84);
            repaint();
        }
        return this;
    }

    /**
     * The callback is only stored here; it is run from the input's listener.
     */
    public void setListener(Runnable aListener) {
        listener = aListener;
    }

    // Gives the input listener access to the registered callback.
    static Runnable listenerOf(PromptPanel panel) {
        return panel.listener;
    }
}

/*
 * Panel that draws a rounded background and a text label, and records whether it has focus.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public class ToggleButtonPanel extends CompositeItem {
    private TextLabel button;
    private boolean enabled;

    public ToggleButtonPanel(double left, double top, double width, double height, int layout, String text) {
        super(left, top, width, height, layout);
        setLayoutType(layout);
        RoundedRectangle background = new RoundedRectangle();
        background.setLayoutType(layout);
        background.setCornerRatio(0.1);
        background.setFillColor(6000046);
        addChild(background);
        // The label covers about 0.02 to 0.57 of the width and 0.1 to 1.0 of the height,
        // left-aligned.
        button = new TextLabel(0.02, 0.1, 0.55, 0.9, text, getLayoutType());
        button.setHorizontalAlign(0);
        // The MIDP constants 64, 1 and 8 select a proportional face, bold style and small size.
        button.setFont(Font.getFont(64, 1, 8));
        addChild(button);
    }

    /**
     * hasItems reports this focus flag. It is true between onFocusGained and onFocusLost.
     */
    public final void onFocusGained() {
        enabled = true;
    }

    public final void onFocusLost() {
        enabled = false;
    }

    public final boolean hasItems() {
        return enabled;
    }

    public final TextLabel getButton() {
        return button;
    }
}

/*
 * Two-state switch item with left and right captions. select(0) shows the left icon and emphasises
 * the left caption; any other value shows the right icon and emphasises the right caption,
 * shrinking the unselected one. A full-size drag component takes taps through ToggleSwitchTask and
 * receives key presses. A focus image larger than the switch is visible only while the item has
 * focus.
 */
package unnamed;

import com.syralio.componentsj2me.base.DragComponent;

public final class ToggleSwitch3 extends ActivatableItem {
    private LabelItem offButton;
    private LabelItem onButton;
    private LabelItem highlight;
    private TextLabel leftText;
    private TextLabel rightText;
    private int selected = 0;
    private int colorOff = 0xAAAAAA;
    private int colorOn = 0xFFFFFF;
    private DragComponent touchArea;

    public ToggleSwitch3(double x, double y, double width, double height, int layout, String leftCaption, String rightCaption, String leftIcon, String rightIcon, String focusIcon) {
        // The y, height and layout arguments are not used: 0.1, 0.8 and 1 are passed instead.
        super(x, 0.1, width, 0.8, 1);
        this.setLayoutType(1);
        this.setNavigationMode(1);

        this.touchArea = new DragComponent();
        this.setLayoutType(1);
        this.touchArea.setOnTap(new ToggleSwitchTask(this));
        this.addChild(this.touchArea);
        // Starts at -0.15 and spans 1.35, so it overhangs the switch by 0.15 on the left and top
        // and by 0.2 on the right and bottom.
        this.highlight = new LabelItem(-0.15, -0.15, 1.35, 1.35, focusIcon, 1);
        this.highlight.setVisible(false);
        this.addChild(this.highlight);
        this.offButton = new LabelItem(leftIcon);
        this.addChild(this.offButton);
        this.offButton.setVisible(true);

        this.onButton = new LabelItem(rightIcon);
        this.addChild(this.onButton);
        this.onButton.setVisible(false);
        this.leftText = new TextLabel(0.0, 0.0, 0.5, 1.0, leftCaption, 1);
        // The initial state matches select(0): the left caption is in colorOn with style 1, and
        // the right caption is dimmed.
        this.leftText.setColor(this.colorOn);
        this.leftText.setFontStyle(1);

        this.addChild(this.leftText);
        this.rightText = new TextLabel(0.5, 0.0, 0.5, 1.0, rightCaption, 1);
        this.rightText.setColor(this.colorOff);
        this.rightText.setFontStyle(0);
        this.addChild(this.rightText);
    }

    /**
     * Resets both captions to half width, full height, style 0 and the dim colour, then emphasises
     * the selected side. For example, select(1) leaves rightText at x 0.5 in colorOn and moves
     * leftText to x 0.05 with width 0.45 and height 0.85.
     */
    public final ToggleSwitch3 select(int s) {
        selected = s;
        this.offButton.setVisible(false);
        this.onButton.setVisible(false);
        this.leftText.setFractionHeight(1.0);
        this.rightText.setFractionHeight(1.0);
        this.leftText.setFractionWidth(0.5);
        this.rightText.setFractionWidth(0.5);
        this.leftText.setFractionX(0.0);
        this.rightText.setFractionX(0.5);
        this.leftText.setColor(this.colorOff);
        this.rightText.setColor(this.colorOff);

        this.leftText.setFontStyle(0);
        this.rightText.setFontStyle(0);
        // Any value other than 0 is treated as the on side, but selected keeps the raw value
        // passed in.
        if (s == 0) {
            this.offButton.setVisible(true);
            this.leftText.setColor(this.colorOn);
            this.leftText.setFontStyle(1);
            this.rightText.setFractionHeight(0.85);
            this.rightText.setFractionWidth(0.45);
        } else {
            this.onButton.setVisible(true);

            this.rightText.setColor(this.colorOn);
            this.rightText.setFontStyle(1);
            this.leftText.setFractionHeight(0.85);
            this.leftText.setFractionWidth(0.45);
            this.leftText.setFractionX(0.05);

        }

        this.repaint();

        return this;
    }

    public final void onFocusGained() {
        super.onFocusGained();
        this.highlight.setVisible(true);
    }

    public final void onFocusLost() {
        super.onFocusLost();
        this.highlight.setVisible(false);
    }

    /**
     * Passes key handling to the touch area and returns its result.
     */
    public final boolean handleKey(int key, int game) {
        return this.touchArea.handleKey(key, game);
    }
    public final int getSelected() {
        return selected;
    }

    /**
     * Returns the same value as getSelected.
     */
    public final int getSelectedIndex7() {
        return selected;
    }

    /**
     * Static read of selected for the task classes built around this switch.
     */
    static int selectedOf(ToggleSwitch3 toggle) {
        return toggle.selected;
    }
}

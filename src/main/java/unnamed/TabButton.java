/*
 * Rounded button with three stacked backgrounds and a label, whose look is chosen at paint time
 * from its pressed flag and its parent's active state. select and deselect only set the flag, and
 * paintChildren then picks one of three looks. The pressed look shows the pressed background with
 * the active text colour, the parent-inactive look shows the active background with normal text,
 * and the base look shows neither. A Runnable is stored and handed back through getAction.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TabButton extends BaseWidget {
    private int textColor;
    private int activeTextColor;
    private TextLabel label;
    private Background baseBg;
    private Background activeBg;
    private Background pressedBg;
    private Runnable action;
    private boolean pressed = false;

    /**
     * The three backgrounds share the same inset rectangle and corner ratio; the active and
     * pressed ones start hidden, so only the normal colour shows at first. The label is created in
     * mode 1 regardless of the mode argument, and neither text colour is applied until the first
     * paint.
     */
    public TabButton(int textColor, int activeTextColor, int normalColor, int activeColor, int pressedColor, String text, int mode) {
        this.setMode(mode);

        this.baseBg = new Background(0.1, 0.1, 0.8, 0.8).setFillColor(normalColor).setCornerRatio(0.4);
        this.activeBg = new Background(0.1, 0.1, 0.8, 0.8).setFillColor(activeColor).setCornerRatio(0.4);
        this.activeBg.setVisible(false);
        this.pressedBg = new Background(0.1, 0.1, 0.8, 0.8).setFillColor(pressedColor).setCornerRatio(0.4);
        this.pressedBg.setVisible(false);

        this.textColor = textColor;
        this.activeTextColor = activeTextColor;
        this.label = new TextLabel(0.1, 0.1, 0.8, 0.8, text, 1);

        this.addChild(this.baseBg);
        this.addChild(this.activeBg);
        this.addChild(this.pressedBg);
        this.addChild(this.label);
        this.pressed = false;
    }

    public final Background getBaseBackground() {
        return this.baseBg;
    }

    public final void select() {
        this.pressed = true;
    }

    public final void deselect() {
        this.pressed = false;
    }

    public final boolean isSelected() {
        return this.pressed;
    }

    public final Runnable getAction() {
        return this.action;
    }

    private TabButton applyNormal() {
        this.pressedBg.setVisible(false);
        this.label.setColor(this.textColor);
        return this;
    }

    public final void setAction(Runnable action) {
        this.action = action;
    }

    /**
     * Needs a parent, since a null getParent() throws NullPointerException. Pressed with an
     * inactive parent shows the active background with normal text. Pressed with an active parent
     * shows the pressed background with the active text colour. Unpressed restores normal text and
     * hides both overlays.
     */
    public final void paintChildren(Graphics g, int x, int y, int width, int height, boolean fill) {
        if (!this.getParent().isActive() && this.pressed) {
            this.applyNormal();
            this.activeBg.setVisible(true);
        } else if (this.getParent().isActive() && this.pressed) {

            this.pressedBg.setVisible(true);
            this.label.setColor(this.activeTextColor);
            this.activeBg.setVisible(false);
        } else {

            this.applyNormal();
            this.activeBg.setVisible(false);
        }

        super.paintChildren(g, x, y, width, height, fill);
    }
}

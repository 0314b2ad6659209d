/*
 * Toggle widget that shows one of two icons for its checked state and a highlight image while
 * selected. It flips state on a key event with code -5 and type 1, or on a pointer action inside
 * its bounds, then runs its Runnable. setLabels builds the three images and must run before
 * setChecked, select or deselect, which use them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CheckBox extends SelectableItem {
    private ImageView checkedIcon;
    private ImageView uncheckedIcon;
    private ImageView highlight;
    private TextLabel label;
    private boolean checked;
    private Runnable action;

    public CheckBox() {
        super(0.0, 0.0, 1.0, 1.0, 1);
    }

    /**
     * Always created 0.16 wide and in mode 1, whatever width and mode are passed.
     */
    public CheckBox(double x, double y, double width, double height, int mode) {
        super(x, y, 0.16, height, 1);
        this.setMode(1);
    }

    public final CheckBox setText(String text) {
        this.label = new TextLabel(0.0, 0.0, 1.0, 1.0, text, this.getMode());
        this.label.setHorizontalAlign(8);
        super.addChild(this.label);
        return this;
    }

    /**
     * Starting state is unchecked: only the unchecked icon is visible, and the checked icon and
     * highlight are hidden. The icons are added after the highlight.
     */
    public final CheckBox setLabels(String checked, String unchecked, String highlight) {
        this.highlight = new ImageView(-0.2, -0.2, 1.3, 1.3, highlight, this.getMode());
        this.checkedIcon = new ImageView(0.0, 0.0, 1.0, 1.0, checked, this.getMode());
        this.uncheckedIcon = new ImageView(0.0, 0.0, 1.0, 1.0, unchecked, this.getMode());

        this.highlight.setVisible(false);
        this.checkedIcon.setVisible(false);

        super.addChild(this.highlight);
        super.addChild(this.uncheckedIcon);
        super.addChild(this.checkedIcon);
        return this;
    }

    public final void paintChildren(Graphics g, int x, int y, int width, int height, boolean fill) {
        super.paintChildren(g, x, y, width, height, fill);
    }

    public void drawChildren(int x, int y, int width, int height, boolean fill) {
        super.drawChildren(x, y, width, height, fill);
    }

    /**
     * Toggles only for pointer action 1 strictly inside the unit box (0 < x, y < 1), while active
     * and with an action set. Without an action, a pointer press changes nothing, unlike the key
     * path.
     */
    public void handlePointer(double x, double y, double width, double height, int action, boolean fill) {
        if (action == 1 && x > 0.0 && y > 0.0 && x < 1.0 && y < 1.0 && this.isActive() && this.action != null) {

            this.setChecked(!this.checked);

            this.action.run();
        }
    }

    public final boolean isChecked() {
        return this.checked;
    }

    /**
     * Keeps exactly one of the two icons visible to match the flag, then calls refresh; it throws
     * NullPointerException if setLabels has not run.
     */
    public final CheckBox setChecked(boolean checked) {
        this.checked = checked;
        if (this.checked) {
            this.checkedIcon.setVisible(true);
            this.uncheckedIcon.setVisible(false);
        } else {
            this.checkedIcon.setVisible(false);
            this.uncheckedIcon.setVisible(true);
        }
        refresh();
        return this;
    }

    public final void select() {
        super.select();
        this.highlight.setVisible(true);
    }

    public final void deselect() {
        super.deselect();
        this.highlight.setVisible(false);
    }

    /**
     * Key code -5 with type 1 toggles the state even without an action, and returns true to report
     * the key as handled. Any other key returns false.
     */
    public boolean dispatchKey(int keyCode, int keyType) {
        if (keyCode == -5 && keyType == 1) {
            this.setChecked(!this.checked);
            if (this.action != null) {
                this.action.run();
            }
            return true;
        }

        return false;
    }

    public final Runnable getAction() {
        return this.action;
    }

    public final CheckBox setAction(Runnable action) {
        this.action = action;
        return this;
    }
}

/*
 * Bar whose primary icon is drawn clipped to the current progress ratio, with an optional
 * secondary icon added before it and an optional text label. setProgress only stores the value;
 * paintChildren applies it. setIcons must run before painting, since paintChildren uses the
 * primary icon.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ProgressBar2 extends ComponentGroup {
    private double progress = 0.0;
    private TextLabel label;
    private ImageView primaryIcon;
    private ImageView secondaryIcon;

    public ProgressBar2() {
        this(0.0, 0.0, 1.0, 1.0, 1);
    }

    public ProgressBar2(double x, double y, double width, double height, int mode) {
        super(x, y, width, height, mode);
        this.setMode(mode);
    }

    public final ProgressBar2 setIcons(String primary, String secondary) {
        // Icons reuse the bar's mode, except that mode 2 becomes 0.
        int mode = this.getMode() == 2 ? 0 : this.getMode();

        this.primaryIcon = new ImageView(0.0, 0.0, 1.0, 1.0, primary);
        this.primaryIcon.setMode(mode);

        // An empty secondary name skips the second icon; a null one throws NullPointerException at
        // equals.
        if (!secondary.equals("")) {
            this.secondaryIcon = new ImageView(0.0, 0.0, 1.0, 1.0, secondary);
            this.secondaryIcon.setMode(mode);
            this.addChild(this.secondaryIcon);
        }

        this.addChild(this.primaryIcon);
        return this;
    }

    public final ProgressBar2 addLabel() {
        this.label = new TextLabel(0.0, 0.0, 1.0, 1.0, "", this.getMode());
        this.addChild(this.label);
        return this;
    }

    public final void paintChildren(Graphics g, int x, int y, int width, int height, boolean fill) {
        // Clamping rewrites the stored value, so progress 1.5 reports getPercent 150 before a
        // paint and 100 after. Negative values are not clamped.
        if (this.progress > 1.0) {
            this.progress = 1.0;
        }

        this.primaryIcon.setWidthRatio(this.progress);
        // With fill set and a mode other than 1, the icon is offset by the unfilled share, e.g.
        // progress 0.3 gives offset 0.7; otherwise it starts at 0.
        if (fill && this.getMode() != 1) {
            this.primaryIcon.setHorizontalOffset(1.0 - this.progress);
        } else {
            this.primaryIcon.setHorizontalOffset(0.0);
        }

        super.paintChildren(g, x, y, width, height, fill);
    }

    /**
     * Truncates toward zero, so 0.456 gives 45 and 0.999 gives 99.
     */
    public final int getPercent() {
        return (int) (this.progress * 100.0);
    }

    public void drawChildren(int x, int y, int width, int height, boolean fill) {
        super.drawChildren(x, y, width, height, fill);
    }

    public final void setProgress(double progress) {
        this.progress = progress;
    }

    public final TextLabel getLabel() {
        return this.label;
    }
}

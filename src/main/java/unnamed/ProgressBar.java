/*
 * Draws a bar filled in proportion to a progress fraction. A label child covering the whole bar is
 * drawn over the fill by the superclass paint. The fill colour and label text are set through
 * chainable setters.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ProgressBar extends CompositeItem {

    private double progress = 0.00;
    private TextLabel label;
    /**
     * Fill colour, white by default.
     */
    private int fillColor = 0xffffff;

    public ProgressBar() {
        this(0.0, 0.0, 1.0, 1.0, 1);
    }

    public ProgressBar(double x, double y, double width, double height, int layoutType) {
        super(x, y, width, height, layoutType);
        this.progress = 0.00;
        this.label = new TextLabel(0.00, 0.00, 1.00, 1.00, "", 1);
        this.addChild(this.label);
    }

    private static void fillArea(Graphics g, int x, int y, int width, int height) {
        g.fillRect(x, y, width, height);
    }

    public final void paintContent(Graphics g, int x, int y, int width, int height, boolean capturing) {
        int color = fillColor;
        g.setColor(color);
        // Percent is scaled back down by 100, so progress 0.25 on a 200-pixel bar fills 50 pixels.
        // Nothing clamps progress, so values outside 0–1 give fills outside that range.
        double percent = this.progress * 100.0;
        if (getLayoutType() != 1) {
            // Outside layout type 1 while capturing, the fill grows upward from the bottom. With
            // height 80 and progress 0.25, a 20-pixel strip is drawn starting at y + 60.
            if (capturing) {
                double filledHeight = percent * (double) height / 100.0;
                ProgressBar.fillArea(g, x, y + (height - (int) filledHeight), width, (int) filledHeight);
            } else {
                ProgressBar.fillArea(g, x, y, (int) (percent * (double) width / 100.0), height);
            }
        } else {
            ProgressBar.fillArea(g, x, y, (int) (percent * (double) width / 100.0), height);
        }
        // The superclass paint runs after the fill, so its drawing sits on top of the fill.
        super.paintContent(g, x, y, width, height, capturing);
    }

    public final void onFocusGained() {
    }

    public final void onFocusLost() {
    }

    public final double getProgress() {
        return this.progress;
    }

    public final void setProgress(double progress) {
        this.progress = progress;
    }

    public final TextLabel getLabel() {
        return this.label;
    }

    public final ProgressBar setText(String classDescriptor) {
        this.label.setText(classDescriptor);
        return this;
    }

    public final ProgressBar setFillColor(int color) {
        this.fillColor = color;
        return this;
    }
}

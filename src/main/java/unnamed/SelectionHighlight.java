/*
 * A widget whose child is a thin rounded bar that is shown only while the widget has focus. The
 * focus callbacks record the highlighted flag and toggle the bar. Each paint re-checks the
 * navigator, so the bar stays hidden while highlighted if the navigator has no items.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A widget that only draws a bar if highlighted.
 */
public final class SelectionHighlight extends BaseWidget {
    private RoundedRectangle bar;

    private boolean highlighted = false;

    public SelectionHighlight() {
        // The bar takes 1% of the width at the left edge and runs from 23% to 73% of the height.
        bar = new RoundedRectangle(0.0, 0.23, 0.01, 0.5);
        bar.setFillColor(0xFFFFFF);
        bar.setCornerRatio(0.1);
        bar.setVisible(false);
        addChild(bar);
    }

    public final void onFocusGained() {
        highlighted = true;
        this.highlight();
    }

    public final void onFocusLost() {
        highlighted = false;
        unhighlight();
    }

    public final boolean isHighlighted() {
        return highlighted;
    }

    private SelectionHighlight highlight() {
        bar.setVisible(true);
        return this;
    }

    private SelectionHighlight unhighlight() {
        bar.setVisible(false);
        return this;
    }

    public final void paintContent(final Graphics g,
                                   final int x, final int y,
                                   final int width, final int height,
                                   boolean rtl) {
        // While highlighted, show the bar only if the navigator has items
        if (!getNavigator().hasItems() && highlighted) {
            unhighlight();
        } else if (getNavigator().hasItems() && highlighted) {
            highlight();
        }
        // Painting the children happens after the bar's visibility has been updated.
        super.paintContent(g, x, y, width, height, rtl);
    }
}

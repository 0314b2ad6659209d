/*
 * Widget holding a hidden white rounded block that becomes visible while the widget is selected
 * and its parent is active.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FadeOverlay extends BaseWidget {
    private Background overlay;
    private boolean selected = false;

    public FadeOverlay() {
        this.overlay = new Background(0.0, 0.23, 0.01, 0.5);
        this.overlay.setFillColor(0xFFFFFF);
        this.overlay.setCornerRatio(0.1);
        this.overlay.setVisible(false);
        this.addChild(this.overlay);
    }

    public final void select() {
        this.selected = true;
        this.show();
    }

    public final void deselect() {
        this.selected = false;
        this.hide();
    }

    public final boolean isSelected() {
        return this.selected;
    }

    private FadeOverlay show() {
        this.overlay.setVisible(true);
        return this;
    }

    private FadeOverlay hide() {
        this.overlay.setVisible(false);
        return this;
    }

    /**
     * While selected, visibility follows the parent's active state on every paint. While not
     * selected nothing changes here, since deselect already hid the block. A null getParent()
     * would throw NullPointerException.
     */
    public final void paintChildren(Graphics g, int x, int y, int width, int height, boolean fill) {
        if (!this.getParent().isActive() && this.selected) {
            this.hide();
        } else if (this.getParent().isActive() && this.selected) {
            this.show();
        }

        super.paintChildren(g, x, y, width, height, fill);
    }
}

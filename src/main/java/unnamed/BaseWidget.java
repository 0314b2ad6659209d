package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The base class for a widget panel with a proportional layout and
 * focus callbacks.
 */
public class BaseWidget extends CompositeItem {

    /**
     * Creates a new widget panel, default proportional layout.
     */
    public BaseWidget() {
        // Layout type 1, set again through setLayoutType so subclass overrides see it.
        super(0.0, 0.0, 1.0, 1.0, 1);
        setLayoutType(1);
    }

    /**
     * Forwards to super.
     */
    public void paintContent(final Graphics g, final int x, final int y,
            final int width, final int height, final boolean rtl) {
        super.paintContent(g, x, y, width, height, rtl);
    }

    public final void onLayout(final int x, final int y,
                               final int width, final int height,
                               boolean rtl) {
        super.onLayout(x, y, width, height, rtl);
    }

    /**
     * Empty hooks, so subclasses override only the focus events they need.
     */
    public void onFocusGained() {
    }

    public void onFocusLost() {
    }

}

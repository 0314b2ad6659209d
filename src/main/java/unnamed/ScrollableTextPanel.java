/*
 * Timer-screen panel that shows one text block and scrolls it with keys. Each draw records the
 * text's line height as the scroll step, and the key handler moves two steps per press, passing
 * twenty steps as the second argument of scrollTo. setText replaces the text and relays out.
 * Hit-testing always resolves to the panel itself rather than to the text child.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ScrollableTextPanel extends TimerScreen
{
    private TextBlock textView;
    private double scrollStep;

    public ScrollableTextPanel()
    {
        this(0.0, 0.0, 1.0, 1.0, 1, "", Font.getDefaultFont(), 16777215);
    }

    public ScrollableTextPanel(final double x1, final double y1, final double x2, final double y2, final int state, final String aMessage, final Font aFont, final int textColor)
    {
        super(x1, y1, x2, y2, 1, 0, true);
        // Initial step, used until the first draw measures the real line height.
        this.scrollStep = 0.1;
        this.addChild(this.textView = new TextBlock(0.0, 0.0, 0.97, 1, aMessage, aFont, textColor));
    }

    public final void draw(final Graphics graphics, final int i, final int j, final int k, final int l, final boolean b)
    {
        super.draw(graphics, i, j, k, l, b);
        this.scrollStep = this.textView.getLineHeight(b);
    }

    public final boolean dispatchKey(final int n, final int n2)
    {
        // Events whose second argument is 2 are ignored and reported as not handled.
        if(n2 == 2)
        {
            return false;
        }

        final double n3 = this.getScrollBar().getPosition();

        // Key code -1 scrolls up and -2 scrolls down, each only while the bar is not already at
        // its limit; with a line height of 12, position 100 moves to 76 or 124.
        if(n == -1 && n3 > this.getScrollBar().getMinimum())
        {
            this.scrollTo(n3 - 2.0 * this.scrollStep, this.scrollStep * 20.0);
            return true;
        }

        if(n == -2 && n3 < this.getScrollBar().getMaximum())
        {
            this.scrollTo(n3 + 2.0 * this.scrollStep, this.scrollStep * 20.0);
            return true;
        }

        return false;
    }

    public final ScrollableTextPanel setText(final String message)
    {
        this.textView.setText(message);
        this.relayout();
        return this;
    }

    /**
     * Returns this panel, so the text child never receives hits directly.
     */
    public final com.syralio.componentsj2me.base.Component findChildAt(final double n, final double n2, final boolean b)
    {
        return this;
    }
}

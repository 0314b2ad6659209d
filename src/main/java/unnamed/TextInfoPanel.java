/*
 * Composite item drawn as a rounded-rectangle background with a bold title label on its left. It
 * also holds a selection flag that select and deselect set and isSelected reports; nothing drawn
 * here depends on that flag.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public class TextInfoPanel extends CompositeItem
{
    private TextLabel titleLabel;
    private boolean selected;

    public TextInfoPanel(final double x1, final double y1, final double x2, final double y2, final int state, final String labelProgress)
    {
        super(x1, y1, x2, y2, state);
        // The state argument is used as the layout type for both the panel and its background.
        this.setLayoutType(state);
        final RoundedRectangle background = new RoundedRectangle();
        background.setLayoutType(state);
        background.setCornerRatio(0.1);
        background.setFillColor(6000046);
        this.addChild(background);
        this.titleLabel = new TextLabel(0.02, 0.1, 0.55, 0.9, labelProgress, this.getLayoutType());
        this.titleLabel.setHorizontalAlign(0);
        this.titleLabel.setFont(Font.getFont(64, 1, 8));
        this.addChild(this.titleLabel);
    }

    public final void select()
    {
        this.selected = true;
    }

    public final void deselect()
    {
        this.selected = false;
    }

    public final boolean isSelected()
    {
        return this.selected;
    }
}

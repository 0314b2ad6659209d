/*
 * Builds a framed panel with two rows of three labels, a "#" label at the left and a hidden "/"
 * label across the top. A second, slightly larger rounded frame serves as a highlight. activate
 * and deactivate set a highlighted flag and show or hide that frame. paintContent checks the flag
 * against the navigator's items on every paint before drawing the children.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class WorkoutStatsPanel extends BaseWidget {

    private RoundedRectangle backgroundBox;
    private RoundedRectangle highlightBox;
    public TextLabel slashLabel;
    public TextLabel hashLabel;
    private CompositeItem topRow;
    public TextLabel topLeftLabel;
    public TextLabel topMidLabel;
    public TextLabel topRightLabel;
    private CompositeItem bottomRow;
    public TextLabel bottomLeftLabel;
    public TextLabel bottomMidLabel;
    public TextLabel bottomRightLabel;
    /**
     * Holds the requested highlight apart from the frame's visibility, since paintContent can hide
     * the frame while this stays true.
     */
    private boolean highlighted = false;

    public WorkoutStatsPanel() {
        // Positions and sizes are fractions of the panel; the background is inset more than the
        // highlight frame, which sits at 0.01, 0.01 with size 0.98 by 0.98 and so outlines it.
        this.backgroundBox = new RoundedRectangle(0.02D, 0.01D, 0.95D, 0.98D);
        this.backgroundBox.setFillColor(this.backgroundBox.getFillColor());
        this.backgroundBox.setCornerRatio(0.1D);
        this.backgroundBox.setStrokeColor(1780533);
        this.addChild(this.backgroundBox);
        this.highlightBox = (new RoundedRectangle(0.01D, 0.01D, 0.98D, 0.98D)).setStrokeColor(3297124);
        this.highlightBox.setCornerRatio(0.1D);
        // Hidden until activate is called.
        this.highlightBox.setVisible(false);
        this.addChild(this.highlightBox);
        this.slashLabel = new TextLabel(0.05D, 0.02D, 0.93D, 0.2D, "/", 1);
        this.addChild(this.slashLabel);
        this.slashLabel.setVisible(false);
        this.hashLabel = new TextLabel(0.01D, 0.05D, 0.15D, 0.9D, "#", 1);
        this.addChild(this.hashLabel);
        // Each row starts at 0.15 to clear the "#" label and holds three labels at 0, 0.3 and 0.61
        // of its width, all starting as "-".
        this.topRow = new CompositeItem(0.15D, 0.1D, 0.83D, 0.4D);
        this.topLeftLabel = new TextLabel(0.0D, 0.0D, 0.28D, 1.0D, "-", 1);
        this.topLeftLabel.setFontStyle(2);
        this.topMidLabel = new TextLabel(0.3D, 0.0D, 0.31D, 1.0D, "-", 1);
        this.topMidLabel.setFontStyle(2);
        this.topRightLabel = new TextLabel(0.61D, 0.0D, 0.33D, 1.0D, "-", 1);
        this.topRightLabel.setFontStyle(2);
        this.addChild(this.topRow);
        this.topRow.addChild(this.topLeftLabel);
        this.topRow.addChild(this.topMidLabel);
        this.topRow.addChild(this.topRightLabel);
        this.bottomRow = new CompositeItem(0.15D, 0.5D, 0.83D, 0.4D);
        this.bottomLeftLabel = new TextLabel(0.0D, 0.0D, 0.28D, 1.0D, "-", 1);
        this.bottomLeftLabel.setFontStyle(2);
        this.bottomMidLabel = new TextLabel(0.3D, 0.0D, 0.31D, 1.0D, "-", 1);
        this.bottomMidLabel.setFontStyle(2);
        this.bottomRightLabel = new TextLabel(0.61D, 0.0D, 0.33D, 1.0D, "-", 1);
        this.bottomRightLabel.setFontStyle(2);
        this.addChild(this.bottomRow);
        this.bottomRow.addChild(this.bottomLeftLabel);
        this.bottomRow.addChild(this.bottomMidLabel);
        this.bottomRow.addChild(this.bottomRightLabel);
    }

    public final void activate() {
        this.highlighted = true;
        this.showHighlight();
    }

    public final void deactivate() {
        this.highlighted = false;
        this.hideHighlight();
    }

    public final boolean isHighlighted() {
        return this.highlighted;
    }

    private WorkoutStatsPanel showHighlight() {
        this.highlightBox.setVisible(true);
        return this;
    }

    private WorkoutStatsPanel hideHighlight() {
        this.highlightBox.setVisible(false);
        return this;
    }

    /**
     * While highlighted, the frame is hidden when the navigator has no items and shown again once
     * it has some. When not highlighted, the frame is left as deactivate set it.
     */
    public final void paintContent(Graphics graphics, int x, int y, int width, int height, boolean focused) {
        if (!this.getNavigator().hasItems() && this.highlighted) {
            this.hideHighlight();
        } else if (this.getNavigator().hasItems() && this.highlighted) {
            this.showHighlight();
        }

        super.paintContent(graphics, x, y, width, height, focused);
    }
}

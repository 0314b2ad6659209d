/*
 * List entry for one workout type: a thumbnail in a left panel, a bold name in a right panel, and
 * a full-size highlight rectangle behind them that marks selection. select and deselect change the
 * selected flag and the highlight together. Each paint brings the highlight back in line with the
 * navigator, so a selected item shows it only while its navigator has items. The sport id passed
 * in is kept in the public index field.
 */
package view;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.CompositeItem;
import unnamed.CompositeItem;
import unnamed.LabelItem;
import unnamed.RoundedRectangle;
import unnamed.TextLabel;

public final class WorkoutTypeItem extends unnamed.BaseWidget {
    private LabelItem thumbnail;
    private TextLabel nameLabel;
    private RoundedRectangle highlight;
    private CompositeItem leftPanel;
    private CompositeItem rightPanel;
    private boolean selected = false;

    public int index;

    public WorkoutTypeItem(final WorkoutTypePanel screen, String icon, String name, final int sportId) {
        // Added before the panels, so the two panels come after it in child order. It stays hidden
        // until select is called.
        this.highlight = new RoundedRectangle(0.01, 0.01, 0.97, 0.98).setFillColor(0x00BFFF);
        this.highlight.setCornerRatio(0.1);
        this.highlight.setVisible(false);
        this.addChild(highlight);

        // The left panel spans x 0.02 to 0.30 and the right panel 0.32 to 0.97, leaving a 0.02 gap
        // between them.
        leftPanel = new CompositeItem(0.02, 0.0, 0.28, 0.98, this.getLayoutType());
        RoundedRectangle leftBackground = new RoundedRectangle();
        leftBackground.setLayoutType(this.getLayoutType());
        leftBackground.setCornerRatio(0.2);
        leftBackground.setFillColor(0x5B8DAE);
        leftPanel.addChild(leftBackground);
        this.addChild(leftPanel);

        rightPanel = new CompositeItem(0.32, 0.0, 0.65, 0.98, this.getLayoutType());
        RoundedRectangle rightBackground = new RoundedRectangle();
        rightBackground.setLayoutType(this.getLayoutType());
        rightBackground.setCornerRatio(0.1);
        rightBackground.setFillColor(0x5B8DAE);
        rightPanel.addChild(rightBackground);
        this.addChild(rightPanel);

        this.thumbnail = new LabelItem(0.1, 0.1, 0.8, 0.8, icon);
        thumbnail.setScale(1.0);
        leftPanel.addChild(thumbnail);

        this.nameLabel = new TextLabel(0.25, 0.0, 0.7, 1.0, name, Graphics.HCENTER);
        nameLabel.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
        nameLabel.setHorizontalAlign(2);
        rightPanel.addChild(nameLabel);

        this.index = sportId;
    }

    public final void select() {
        this.selected = true;
        this.showHighlight();
    }

    public final void deselect() {
        this.selected = false;
        this.hideHighlight();
    }

    public final boolean isSelected() {
        return this.selected;
    }

    private WorkoutTypeItem showHighlight() {
        this.highlight.setVisible(true);
        return this;
    }

    private WorkoutTypeItem hideHighlight() {
        this.highlight.setVisible(false);
        return this;
    }

	public final void paintContent(Graphics g, int anchorX, int anchorY, int anchorWidth, int anchorHeight, boolean hasFocus) {
        // Only selected items are changed here; an unselected item keeps the hidden highlight that
        // deselect left.
        if (!this.getNavigator().hasItems() && selected) {
            this.hideHighlight();
        } else if (this.getNavigator().hasItems() && selected) {
            this.showHighlight();
        }

        super.paintContent(g, anchorX, anchorY, anchorWidth, anchorHeight, hasFocus);
	}
}

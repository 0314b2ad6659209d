/*
 * A stack of full-size image labels that shows one at a time. Only the first label added starts
 * visible, and changing the selection hides the current label and shows the new one. selectedIndex
 * is the visible entry and stays -1 until a label is added. wrapAround decides whether stepping
 * past the last label returns to the first.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SelectionMenu extends CompositeItem {
    private ObjectList items;
    private boolean wrapAround = false;
    private int selectedIndex = -1;

    public SelectionMenu() {
        this(0.0D, 0.0D, 1.0D, 1.0D, 1);
    }

    public SelectionMenu(double x, double y, double width, double height, int layoutType) {
        super(x, y, width, height, layoutType);
        this.setLayoutType(layoutType);
        items = new ObjectList();
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final SelectionMenu addImage(String text) {
        LabelItem item = new LabelItem(0.0D, 0.0D, 1.0D, 1.0D, text, this.getLayoutType());
        this.addChild(item);
        this.items.add(item);
        // The first label added becomes selected and visible; later ones stay hidden until
        // selected.
        if (this.items.size() == 1) {
            int firstIndex = 0;
            this.selectedIndex = firstIndex;
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }

        return this;
    }

    /**
     * Moves forward one position. With 3 labels at index 2, it goes to 0 when wrapAround is set;
     * otherwise it stays at 2 and that label is shown again.
     */
    public final SelectionMenu selectNext(int step) {
        LabelItem item;
        if ((item = (LabelItem) this.items.get(this.selectedIndex)) != null) {
            item.setVisible(false);
            ++this.selectedIndex;
            if (this.selectedIndex >= this.items.size()) {
                if (this.wrapAround) {
                    this.selectedIndex = 0;
                } else {
                    this.selectedIndex = this.items.size() - 1;
                }
            }

            (item = (LabelItem) this.items.get(this.selectedIndex)).setVisible(true);
        }

        return this;
    }

    /**
     * Selecting the current index returns at once, without touching visibility.
     */
    public final SelectionMenu selectIndex(int index) {
        LabelItem previous;
        if (this.selectedIndex == index) {
            return this;
        } else {
            if ((previous = (LabelItem) this.items.get(this.selectedIndex)) != null) {
                previous.setVisible(false);
            }

            LabelItem next;
            if ((next = (LabelItem) this.items.get(index)) != null) {
                next.setVisible(true);
                this.selectedIndex = index;
            } else if (previous != null) {
                previous.setVisible(true);
            }

            return this;
        }
    }

    public final void paintContent(Graphics graphics, int x, int y, int width, int height, boolean selected) {
        super.paintContent(graphics, x, y, width, height, selected);
    }

    public final void onLayout(int x, int y, int width, int height, boolean selected) {
        super.onLayout(x, y, width, height, selected);
    }

    public final void setWrapAround(boolean wrap) {
        this.wrapAround = wrap;
    }

    public final int getSelectedIndex4() {
        return this.selectedIndex;
    }

    /**
     * Changes only the stored index and leaves visibility alone. A later selectNext hides the
     * label at this index, not the one on screen.
     */
    public final void setSelectedIndex3(int index) {
        this.selectedIndex = index;
    }

}

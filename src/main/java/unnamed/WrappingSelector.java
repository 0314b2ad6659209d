/*
 * Group of images where at most one is visible at a time. addImage adds an image and makes the
 * first one selected and visible. selectNext steps forward and either wraps to 0 or stops at the
 * last image, depending on wrapAround. selectIndex jumps to a given image. Both hide the old image
 * before showing the new one.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class WrappingSelector
extends ComponentGroup {

    /**
     * -1 until the first image is added; after that, the index of the visible image.
     */
    private int selectedIndex = -1;
    private ObjectList items = new ObjectList();
    /**
     * False by default, so selectNext stops at the last image.
     */
    private boolean wrapAround = false;

    public WrappingSelector() {
        this(0.0, 0.0, 1.0, 1.0, 1);
    }

    public WrappingSelector(double x, double y, double width, double height, int orientation) {
      super(x, y, width, height, orientation);
        setOrientation(orientation);
    }

    public final int getCount() {
        return items.size();
    }

    public final WrappingSelector addImage(String url) {
        ImageView image =
            new ImageView(0.0, 0.0, 1.0, 1.0, url, getOrientation());
        addChild(image);
        items.add(image);

        // only the first image starts out visible
        if (items.size() == 1) {
            selectedIndex = 0;
            image.setVisible(true);
        } else {
            image.setVisible(false);
        }

        return this;
    }

    /**
     * Hides the current image and shows the next one. Past the end it goes to 0 when wrapAround is
     * set and otherwise stays on the last image. With 3 images at index 2, wrapping gives 0 and no
     * wrapping gives 2 again.
     */
    public final WrappingSelector selectNext(int i) {
        ImageView current = (ImageView)items.get(selectedIndex);
        if (current != null) {
            current.setVisible(false);
            selectedIndex++;
            if (selectedIndex >= items.size()) {
                if (wrapAround) {
                    selectedIndex = 0;
                } else {
                    selectedIndex = items.size() - 1;
                }
            }

            current = (ImageView)items.get(selectedIndex);
            current.setVisible(true);
        }

        return this;
    }

    /**
     * Returns at once when i is already selected. If items.get(i) gives null, the previous image
     * is shown again and the index stays unchanged.
     */
    public final WrappingSelector selectIndex(int i) {
        if (selectedIndex == i) {
            return this;
        }

        ImageView current = (ImageView)items.get(selectedIndex);
        if (current != null) {
            current.setVisible(false);
        }

        ImageView target = (ImageView)items.get(i);
        if (target != null) {
            target.setVisible(true);
            selectedIndex = i;
        } else {
            current.setVisible(true);
        }

        return this;
    }

    public void paint(Graphics g, int x, int y, int width, int height, boolean focused) {
        super.paint(g, x, y, width, height, focused);
    }

    public void layout(int x, int y, int width, int height, boolean focused) {
        super.layout(x, y, width, height, focused);
    }

    public final void setWrapAround(boolean flag) {
        wrapAround = flag;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Changes only the index and leaves visibility as it is, so the next selectNext or selectIndex
     * hides whichever image this index names.
     */
    public final void setSelectedIndex(int index) {
        selectedIndex = index;
    }
}

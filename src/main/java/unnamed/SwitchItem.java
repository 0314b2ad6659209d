/*
 * A paged list that shows one item per page while focused and offState items, three, when not,
 * switching as it is painted.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SwitchItem extends PagedListCanvas {
    private int offState;

    public SwitchItem(double x, double y, double width, double height, int fontId, int itemsPerPage) {
        // The constructor's arguments are not used: the superclass always gets the full area, font
        // 1 and three items per page.
        super(0.0, 0.0, 1.0, 1.0, 1, 3);
        setLayoutType(1);
        offState = 3;
    }

    SwitchItem() {
        this(0, 0, 1, 1, 1, 3);
    }

    public final void paintContent(Graphics g, int x, int y,
                            int w, int h, boolean focused) {
        // On each switch it recomputes the extent and scrolls back to the first item before
        // painting.
        if (focused && getItemsPerPage() != 1) {
            setItemsPerPage(1);
            updateMaxExtent();
            resetFirstVisibleIndex(0);
        } else if (!focused && getItemsPerPage() != offState) {
            setItemsPerPage(offState);
            updateMaxExtent();
            resetFirstVisibleIndex(0);
        }

        super.paintContent(g, x, y, w, h, focused);
    }


}

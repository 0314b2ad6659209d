/*
 * A list view that uses page size 1 while focused and the constructor's initialState otherwise,
 * then refreshes the selection and resets scrolling to 0 after each paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SelectableWidget extends ScrollableListView {
    private int defaultState;

    public SelectableWidget(double x, double y, double width, double height, int style, int initialState) {
        super(x, y, width, height, style, initialState);
        // The no-argument constructor passes initialState 3, which becomes the unfocused page
        // size.
        updateCursor(1);
        defaultState = initialState;
    }


    SelectableWidget() {
        this(0.0, 0.0, 1.0, 1.0, 1, 3);
    }

    /**
     * The page size is set again on every paint because focus can differ between paints;
     * refreshSelection and resetScroll run only after the superclass has drawn.
     */
    public final void paint(Graphics graphics, int x, int y, int width, int height, boolean focused) {
        if (focused)
            setPageSize(1);
        else
            setPageSize(defaultState);
        super.paint(graphics, x, y, width, height, focused);
        refreshSelection();
        resetScroll(0);
    }
}

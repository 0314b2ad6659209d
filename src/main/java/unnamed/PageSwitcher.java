/*
 * Paged container that shows one selected page at a time, with a row of pie-slice indicators
 * beneath it. Pages and indicators are added together, and pageActive holds one Boolean per page,
 * so all three lists share indexes. A deactivated page is skipped by selectNextPage. On each
 * paint, paintChildren recomputes the active count, centres the visible indicators and colours the
 * selected one. Key input goes to an internal Scroller, whose change action is a TaskRunner bound
 * to this switcher.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import com.syralio.componentsj2me.base.Component;
import com.syralio.componentsj2me.base.Scroller;

public final class PageSwitcher extends SelectableItem {
    private Scroller scroller;
    private ComponentGroup pageContainer;
    /**
     * Index of the selected page, or -1 until the first page is added.
     */
    private int selectedPage = -1;
    private Vector pageActive;
    private ComponentGroup indicatorPanel;
    /**
     * Recomputed on every paint, so it lags until the next paintChildren call.
     */
    private int activeCount = 0;
    private double indicatorSize = 0.05;

    public PageSwitcher() {
        this(0.0, 0.0, 1.0, 1.0, 1);
    }

    public PageSwitcher(double x, double y, double width, double height, int layout) {
        super(x, y, width, height, layout);
        // Pages take the top 92 percent of the area and indicators the bottom 8 percent.
        pageContainer = new ComponentGroup(0.0, 0.0, 1.0, 0.92, 1);
        addChild(pageContainer);
        indicatorPanel = new ComponentGroup(0.0, 0.92, 1.0, 0.08, 1);
        addChild(indicatorPanel);
        scroller = new Scroller();
        setColumns(1);
        addChild(scroller);
        scroller.setChangeAction(new TaskRunner(this));
        pageActive = new Vector<>();
        selectedPage = -1;
    }

    public final PageSwitcher addPage(Component page) {
        pageContainer.addChild(page);
        pageActive.addElement(Boolean.TRUE);
        // Only the first page added starts selected; later pages start unselected.
        if (pageContainer.getChildren().size() == 1) {
            page.setSelected(true);
            selectedPage = 0;
        } else {
            page.setSelected(false);
        }
        PieSlice pie;
        (pie = new PieSlice(0.02, 0.02, this.indicatorSize, 0.96)).setStartAngle(this.getStartAngle());
        pie.setFillColor(2321294);
        pie.setStrokeWidth(1.0);
        // indicatorSize becomes this slice's sweep angle, so the next slice and the centring in
        // paintChildren use that value.
        this.indicatorSize = pie.getSweepAngle();
        this.indicatorPanel.addChild(pie);
        refreshLayout();
        return this;
    }

    /**
     * Only an in-range page that is still active is changed. It is marked inactive, and if it was
     * selected, the selection moves to the next active page.
     */
    public final PageSwitcher setPageActive(int index, boolean active) {
        if (index >= 0 && index < pageContainer.getChildren().size()) {
            if (!(Boolean) pageActive.elementAt(index)) {
                return this;
            }
            pageActive.setElementAt(Boolean.FALSE, index);
            if (selectedPage == index) {
                selectNextPage();
            }
            refreshLayout();
            return this;
        }
        return this;
    }

    /**
     * Reactivates every page without changing the selection or refreshing the layout.
     */
    public final PageSwitcher activateAllPages() {
        for (int i = 0; i < pageActive.size(); i++) {
            pageActive.setElementAt(Boolean.TRUE, i);
        }
        return this;
    }

    public final void paintChildren(Graphics graphics, int x, int y, int width, int height, boolean flag) {
        activeCount = 0;
        Component lastActive = null;
        for (int index = 0; index < this.indicatorPanel.getChildren().size(); index++) {
            Component child = (Component) this.indicatorPanel.getChildren().elementAt(index);
            if ((Boolean) this.pageActive.elementAt(index)) {
                lastActive = child;
                child.setSelected(true);
                this.activeCount++;
            } else {
                child.setSelected(false);
            }
        }
        // When exactly one page is active, its indicator is also drawn unselected.
        if (this.activeCount == 1) {
            lastActive.setSelected(false);
        }
        // Centres the visible indicators, each taking indicatorSize plus a 0.02 gap. Example: size
        // 0.05 with three visible indicators gives start 0.5 - 0.5*0.07*3 = 0.395, so positions are
        // 0.395, 0.465 and 0.535.
        int visibleCount = 0;
        for (int k = 0; k < this.indicatorPanel.getChildren().size(); k++) {
            if (((Component) this.indicatorPanel.getChildren().elementAt(k)).isVisible()) {
                visibleCount++;
            }
        }
        double start = 0.5 - 0.5 * (this.indicatorSize + 0.02) * visibleCount;
        int position = 0;
        for (int k = 0; k < this.indicatorPanel.getChildren().size(); k++) {
            Component child;
            if ((child = (Component) this.indicatorPanel.getChildren().elementAt(k)).isVisible()) {
                child.setPosition(start + position * (this.indicatorSize + 0.02));
                position++;
            }
        }
        // Resets every page and indicator, then selects the chosen page and fills its indicator
        // with one colour when focused and another otherwise.
        if (selectedPage != -1) {
            for (int k = 0; k < this.pageContainer.getChildren().size(); k++) {
                ((Component) this.pageContainer.getChildren().elementAt(k)).setSelected(false);
                ((PieSlice) this.indicatorPanel.getChildren().elementAt(k)).setFillColor(2321294);
            }
            ((Component) this.pageContainer.getChildren().elementAt(this.selectedPage)).setSelected(true);
            PieSlice pie;
            (pie = (PieSlice) this.indicatorPanel.getChildren().elementAt(this.selectedPage)).setFillColor(this.isFocused() ? 16777215 : 11184810);
        }
        super.paintChildren(graphics, x, y, width, height, flag);
    }

    /**
     * Advances to the next active page and wraps past the end. Example: three pages, selected 1,
     * activity [true, false, true]: index 2 is active, so it stops there; from 2 it wraps to 0. It
     * throws only when it comes back round to the starting index and that page is inactive too.
     */
    public final PageSwitcher selectNextPage() {
        try {
            if (pageContainer.getChildren().size() > 0) {
                int previous = this.selectedPage;
                this.selectedPage++;
                while (true) {
                    if (this.selectedPage >= pageContainer.getChildren().size()) {
                        this.selectedPage = 0;
                    }
                    if ((Boolean) pageActive.elementAt(this.selectedPage)) {
                        return this;
                    }
                    if (this.selectedPage == previous) {
                        throw new Exception("Error: No active pages!");
                    }
                    this.selectedPage++;
                }
            }
            return this;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Key events go straight to the scroller, and its result is returned.
     */
    public final boolean handleKeyAction(int keyCode, int type) {
        return scroller.handleKey(keyCode, type);
    }

    public final int getActivePageCount() {
        return activeCount;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package unnamed;

import javax.microedition.lcdui.Graphics;
import com.syralio.componentsj2me.base.LayoutComponent;

/**
 * A tab bar over the top 15% and a content area over the other 85%; the form at each content index
 * pairs with the tab button at the same index in the bar.
 */
public class TabbedPanel extends CompositeItem {

    private int activeIndex = -1;

    private LabelItem titleLabel;
    private CompositeItem tabContent;
    private PagedListCanvas tabBar;

    private TabbedPanel self = null;

    private int tabBgColor = 0x557788;           // tab background
    private int tabTextColor = 0xFFFFFF;         // tab text
    private int inactiveTabColor = 0xAAAAAA;     // tab inactive background
    private int activeTextColor = 0xFFFFFF;      // active tab text color
    private int activeTabColor = 0x557788;   // active tab background

    private Runnable changeListener = null;

    public TabbedPanel() {
        this(0, 0, 1, 1, 1);
    }

    public TabbedPanel(double x, double y, double width, double height, int align) {
        // x and width are ignored: the panel always starts at 0 and spans the full width.
        super(0, y, 1, height, align);
        setLayoutType(align);
        self = this;

        // Tab bar
        tabBar = new PagedListCanvas(0, 0, 1, 0.15, 1, 3);
        tabBar.setOrientation(1);
        tabBar.setHighlightColor(0x236b8e);
        tabBar.setLayoutType(1);
        tabBar.setOnSelectionChanged(new ReloadTask2(this));
        tabBar.setOnFireAction(new ItemSelectedTask(this));
        addChild(tabBar);

        // Tab content
        tabContent = new CompositeItem(0, 0.15, 1, 0.85);
        addChild(tabContent);
    }

    public final TabbedPanel setTitle(String title) {
        titleLabel = new LabelItem(0, 0, 1, 1, title);
        addChild(titleLabel);
        return this;
    }

    /**
     * Puts the image at the path behind the tab bar and the content, over the whole panel.
     */
    public final TabbedPanel setBackgroundImage(String backgroundImage) {
        insertChild(new LabelItem(backgroundImage), 0);
        return this;
    }

    // Add a tab with form/content and title
    public final PaddedPanel addTab(PaddedPanel form, String title) {
        form.setVisible(false);
        tabContent.addChild(form);
        // Buttons are appended in the same order as forms, which findTab relies on to map a form
        // to its button.
        ToggleIconButton tab = new ToggleIconButton(activeTextColor, activeTabColor, tabBgColor, inactiveTabColor, tabTextColor, title, getLayoutType());
        tabBar.addItem(tab);
        // If first tab, show it
        if (tabContent.getChildren().size() == 1) {
            form.setVisible(true);
        }
        // Make first tab selected if none
        if (activeIndex == -1) {
            selectTab(0);
        }
        return form;
    }

    // Find tab/button for a form
    public final ToggleIconButton findTab(PaddedPanel form) {
        PaddedPanel form2 = form;
        int idx;
        // Returns null when the form was never added to this panel.
        if ((idx = tabContent.getChildren().indexOf(form2)) >= 0) {
            return (ToggleIconButton) tabBar.getItemAt(idx);
        }
        return null;
    }

    // Select tab by index
    public final TabbedPanel selectTab(int index) {
        // An index at or past the tab count falls back to the first tab.
        if (index < -1 || index >= tabContent.getChildren().size()) {
            index = 0;
        }
        // Hide all tabs
        for (int i = 0; i < tabContent.getChildren().size(); i++) {
            ((PaddedPanel) tabContent.getChildren().get(i)).setVisible(false);
        }
        // Show selected tab
        int tabIdx = index;
        PaddedPanel selFormObj;
        if ((selFormObj = (PaddedPanel) tabContent.getChildren().get(tabIdx)) != null) {
            selFormObj.setVisible(true);
        }
        // Set active index
        activeIndex = index;
        // Keeps the content container's selection in step with activeIndex.
        tabContent.setSelectedIndex(index);
        repaint();
        return this;
    }

    public final void paintContent(Graphics g, int absX, int absY, int absW, int absH, boolean highlighted) {
        // Draw tab bar and content
        super.paintContent(g, absX, absY, absW, absH, highlighted);
    }

    // Layout children in tab bar and content
    public final void onLayout(int x, int y, int w, int h, boolean sizeChanged) {
        super.onLayout(x, y, w, h, sizeChanged);
    }

    // Always uses mode 2, whatever is passed
    public final LayoutComponent setNavigationMode(int navigationMode) {
        super.setNavigationMode(2);
        return this;
    }

    public final PagedListCanvas getTabBar() {
        return tabBar;
    }

    public final void setChangeListener(Runnable listener) {
        this.changeListener = listener;
    }

    /**
     * Static accessors expose private fields to other classes in the package.
     */
    static TabbedPanel getSelf(TabbedPanel panel) {
        return panel.self;
    }

    static Runnable getChangeListener(TabbedPanel panel) {
        return panel.changeListener;
    }

    static PagedListCanvas getTabBarOf(TabbedPanel panel) {
        return panel.tabBar;
    }
}

package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Panel with a tab bar above its content
 */
public final class TabPanel extends ComponentGroup {
	private ImageView titleImage;
	private ScrollableListView tabBar;
	private ComponentGroup contentPanel;

	private ObjectList tabs;

	private int selectedColor = 5601160;
	private int normalColor = 16777215;
	private int dimColor = 11184810;
	private int focusColor = 16777215;
	private int tabColor = 5601160;
	
	/**
	 * Always refers to this same panel; getSelf hands it out.
	 */
	private TabPanel self = null;

	/**
	 * Default constructor
	 */
	public TabPanel() {
		this(0.0, 0.0, 1.0, 1.0, 1);
	}
	
	/**
	 * Create a new tab panel
	 * 
	 * @param posX
	 *            Positioned starting x
	 * @param posY
	 *            Positioned starting y
	 * @param widthRatio
	 *            Positioned width ratio
	 * @param heightRatio
	 *            Positioned height ratio
	 * @param alignment
	 *            Alignment drawing hint
	 */
	public TabPanel(double posX, double posY, double widthRatio,
			double heightRatio, int alignment) {
		super(posX, posY, widthRatio, heightRatio, alignment);
		this.setAlignment(alignment);
	
		this.self = this;
	
		// tabs list view panel
		this.tabBar = new ScrollableListView(0.0, 0.0, 1.0, 0.15, 1, 3);
		tabBar.setLayoutMode(1);
		tabBar.setLayout(1);
		// on scroll
		this.tabBar.setScrollAction(new RefreshTask4 (this));
		// on fire
		this.tabBar.setFireAction(new PollTask (this));
		this.addChild(this.tabBar);

		// content panel
		this.contentPanel = new ComponentGroup(0.0, 0.15, 1.0, 0.85);
		this.addChild(this.contentPanel);

		// list of tabs
		this.tabs = new ObjectList();
	}
	
	/**
	 * Load graphics for tab
	 * @param imagePath
	 * 	path to image
	 * @return TabPanel
	 */
	public final TabPanel setBackgroundImage (String imagePath)
	{
		// Each call adds one more ImageView; an image added earlier stays a child.
		this.titleImage = new ImageView (0.0,0.0,1.0,1.0,imagePath);
		addChild (this.titleImage);
		
		return this;
	}

	/**
	 * Relies on addTab appending to tabs and to the tab bar in the same order, so a panel's list
	 * index is also its button's index. Returns null for a panel that was never added.
	 */
	public final TabButton findTabButton(SizedPanel contentPanel2) {
		SizedPanel panel = contentPanel2;
		int position = -1;
		if ((position = this.tabs.indexOf (panel)) >= 0) {
			return (TabButton) 
					this.self.tabBar.getItem (position);
		}

		return null;
	}

	/**
	 * Add tab to this tab panel and return its content panel for adding child
	 * elements
	 * 
	 * @param tabContent
	 *            Content panel of the tab
	 * @param title
	 *            Title of tab
	 * @return Content panel for this tab
	 */
	public final SizedPanel addTab(SizedPanel tabContent, String title) {
		// New tabs start hidden; only the first tab added becomes visible, so exactly one content
		// panel shows.
		tabContent.setVisible(false);
		this.contentPanel.addChild(tabContent);
		this.tabs.add(tabContent);

		TabButton tabbutton = new TabButton(this.focusColor,
				this.tabColor, this.selectedColor, this.dimColor,
				this.normalColor, title, getFont());
		this.tabBar.appendItem(tabbutton);

		// select first tab
		if (this.tabs.count() == 1) {
			tabContent.setVisible(true);
		}

		return tabContent;
	}

	/**
	 * Select tab by given index
	 * 
	 * @param tabIndex
	 *            Index of the tab
	 */
	public final TabPanel selectTab(int tabIndex) {
		// An index at or beyond the tab count, or below -1, falls back to the first tab.
		int index = tabIndex;
		if (tabIndex < -1 || tabIndex >= this.tabs.count()) {
			index = 0;
		}

		// deselect all panels
		for (int i = 0; i < this.tabs.count(); i++) {
			((SizedPanel) this.self.tabs.get (i)).setVisible(false);
		}

		// get selected panel and select it
		SizedPanel selectedTab = (SizedPanel) this.tabs.get(index);
		if (selectedTab != null) {
			selectedTab.setVisible(true);
		}

		// repaint canvas on selecting next tab
		refresh();

		return this;
	}

	public final void paint(Graphics g, int blitX, int blitY,
			int widthAvailable, int heightAvailable,
			boolean constrainedThumbCase) {

		super.paint(g, blitX, blitY, widthAvailable, heightAvailable,
				constrainedThumbCase);
	}

	public final void layout(int x, int y, int width, int height,
			boolean controlFirst) {

		super.layout(x, y, width, height, controlFirst);
	}

	// the layout is always forced to 2, whatever is passed
	public final com.syralio.componentsj2me.base.Component setLayout(int layout) {
		super.setLayout(2);
		return this;
	}

	public final ScrollableListView getTabBar() {
		return this.tabBar;
	}

	static TabPanel getSelf(TabPanel tabPanel) {
		return tabPanel.self;
	}

	static ScrollableListView getTabBarOf(TabPanel tabPanel) {
		return tabPanel.tabBar;
	}

}

package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import com.syralio.componentsj2me.base.LayoutComponent;
import com.syralio.componentsj2me.base.DragComponent;

/**
 * A panel that displays a list of child panels with only one visible at a time.
 * Every child has a bar in the strip at the bottom of the panel, and the bar
 * of the shown child is highlighted.
 */
public final class ToggleListPanel extends ActivatableItem {

    /** Panel that handles the key input and taps of this panel. */
    private DragComponent listPanel;

    /** Panel containing the child items (panels) that can be shown in the main area. */
    private CompositeItem itemPanel;

    /** Index of the currently shown child item. */
    private int selectedIndex6 = -1;

    /** Panel displaying the bars (item selectors). */
    private CompositeItem chartPanel;

    /** Number of bars that are currently visible. */
    private int selectedCount = 0;

    /** Vector storing the selection state for each child item. */
    private Vector selections;

    /** Current width of a bar in fraction units (0.0 - 1.0). */
    private double barHeight = 0.05;
    
    /**
     * Creates a ToggleListPanel with default layout parameters.
     */
    public ToggleListPanel() {
        // Fills the whole container: position 0,0, full width and height, content alignment 1.
        this(0, 0, 1, 1, 1);
    }

    /**
     * Creates a ToggleListPanel with specified layout parameters.
     *
     * @param alignX       Horizontal position (0-1)
     * @param alignY       Vertical position (0-1)
     * @param width        Width in fraction of container
     * @param height       Height in fraction of container
     * @param contentAlign Content alignment
     **/
    public ToggleListPanel(double alignX, double alignY, double width, double height, int contentAlign)
    {
        super(alignX, alignY, width, height, contentAlign);

        /* Items panel that holds the content for every bar. It occupies the space that is not reserved for the bars. */
        itemPanel = new CompositeItem(0, 0, 1, 0.92, contentAlign);
        // The item panel takes the top 92% and the bar strip starts at 0.92 with 0.08 height, so
        // the two areas never overlap.
        addChild(itemPanel);

        /* Bar strip that holds the item selectors - 8% of panel height. */
        chartPanel = new CompositeItem(0, 0.92, 1, 0.08, contentAlign);
        addChild(chartPanel);
        
        // listPanel receives all key input through handleKey, and a tap on it repaints this panel
        // through RepaintTask.
        listPanel = new DragComponent();
        setLayoutType(contentAlign);
        addChild(listPanel);     
        listPanel.setOnTap(new RepaintTask(this));
        
        selections = new Vector();
        // -1 means no child has been added yet; updateSelectionColors does nothing while it stays
        // -1.
        selectedIndex6 = -1;
    }

    /**
     * Adds a new panel to the selector list.
     * The first added panel becomes the default selection.
     *
     * @param child The panel to be added. It will be positioned and sized
     *              automatically inside the ToggleListPanel.
     * @return This ToggleListPanel instance (for method chaining).
     **/
    public final ToggleListPanel addItem(LayoutComponent child) {
        // Every call appends to itemPanel, selections and chartPanel together, so index i names
        // the same child, flag and bar in all three; the bar and colour updates rely on that.
        itemPanel.addChild(child);

        // New items start as selected
        selections.addElement(Boolean.TRUE);

        // Only the first child starts visible and becomes the shown one; later children stay
        // hidden until a selection moves to them.
        if(itemPanel.getChildren().size() == 1) {
            // First added child will be the default selection
            child.setVisible(true);
            selectedIndex6 = 0;

    	} else {
            child.setVisible(false);
    	}

        // Add a bar for every child item (panel that is added).
        PieSlice chartItem = new PieSlice(0.02, 0.02, barHeight, 0.96);
        chartItem.setLayoutType(this.getLayoutType());
        chartItem.setFillColor(2321294);
    	chartItem.setScale(1);

        // Keep the bar width as computed by the bar itself
        this.barHeight = chartItem.getFractionWidth();
        this.chartPanel.addChild(chartItem);  

        // A repaint runs paintContent, which lays out the bars again with the new one included.
        this.repaint();
        return this;
    }
       
    /**
     * Marks the panel at the specified index as selected.
     *
     * @param index The index of the panel that needs to be selected.
     * @param toggle Not used.
     * @return This ToggleListPanel instance (for method chaining).
     **/
    public final ToggleListPanel setSelected(int index, boolean toggle) {

        // An index outside the children is ignored without any error.
        if(index>= 0 && index < this.itemPanel.getChildren().size()) 
	{   
      		// Marking an entry changes only the bars at the next paint; the shown child moves only
      		// through applySelection or selectNext.
      		if( ((Boolean) selections.elementAt(index)).booleanValue()) {
			// Already selected, do nothing
			return this;
		}
		
                // Mark the child as selected via the selections vector
		selections.setElementAt(Boolean.TRUE, index);
                this.repaint();
    	}
        return this;
    }

    /**
     * Clears selection for all items.
     *
     * @return This ToggleListPanel instance (for method chaining).
     **/
    public final ToggleListPanel clearSelection()
    {
        // Neither repaints nor changes selectedIndex6, so the current child stays shown; with
        // every flag false the next paint hides all bars.
        for(int i = 0; i < selections.size(); i++) 
        {
            // Mark all children as not selected (set to FALSE)
            selections.setElementAt(Boolean.FALSE, i);
        }

        return this;
    }

    /**
     * Apply the selection state to the UI. This shows the first selected child
     * and updates the bars to reflect the current selection.
     *
     * @return This ToggleListPanel instance (for method chaining).
     **/
    public final ToggleListPanel applySelection() {

        // If no entry is selected, the loop finds nothing and the previously shown child and index
        // stay as they are.
        for(int i = 0; i < selections.size(); i++) {
            if( ((Boolean) selections.elementAt(i)).booleanValue()) {
                // Show the first selected item
                selectedIndex6 = i;
                updateBarWidths();
                updateSelectionColors();

                break;
            }
        }

    	return this;
    }

    /**
     * Paints the current content to the graphics context. It updates all bars
     * first so that the rendering state will be correct.
     *
     * @param g             the graphics context
     * @param pixelX        the x position in pixels
     * @param pixelY        the y position in pixels
     * @param pixelWidth    the width in pixels
     * @param pixelHeight   the height in pixels
     * @param isFocusedItem whether this item is currently focused
     **/
    public final void paintContent(Graphics g, int pixelX, int pixelY, int pixelWidth, int pixelHeight, boolean isFocusedItem) {

	    // Update bars in case the selection or sizes changed.
	    updateBarWidths();
	    // Bars and visibility are brought up to date before super draws the children, so the frame
	    // shows the current selection.
	    updateSelectionColors();

    	    super.paintContent(g, pixelX, pixelY, pixelWidth, pixelHeight, isFocusedItem);
    }

    /**
     * Updates the bars and item panel to reflect the current selection.
     * Hides all items except the selected one and updates the corresponding 
     * bar's color.
     */
    private void updateSelectionColors() {
    	// With no children, the index is -1 and indexing the children would fail.
    	if(selectedIndex6 == -1) {
            return;
    	}
        
        // Hide all items and reset all bar colors.
        for(int i=0; i< this.itemPanel.getChildren().size(); i++)
        {
            ((LayoutComponent)itemPanel.getChildren().get(i)).setVisible(false);
            ((PieSlice)chartPanel.getChildren().get(i)).setFillColor(2321294);
        }

        // Show only the selected item and update its corresponding bar color
        ((LayoutComponent)itemPanel.getChildren().get(selectedIndex6)).setVisible(true);
        // All children were hidden above, so exactly one ends up visible; the loop assumes one bar
        // per child, as addItem keeps.
        itemPanel.setSelectedIndex(selectedIndex6);
        ((PieSlice)chartPanel.getChildren().get(selectedIndex6)).setFillColor(this.hasItems()? 16777215 : 11184810);
    }

    /**
     * Selects the next selected item in the list, wrapping around at the end.
     *
     * @return This ToggleListPanel instance (for method chaining).
     * @throws Exception if no item is selected.
     **/
    public final ToggleListPanel selectNext() {

    	// With no children the index is left as it is.
    	if(itemPanel.getChildren().size() > 0) {
            // The starting index is kept so the search stops after one full round.
            int nextIndex = this.selectedIndex6;
            this.selectedIndex6++;

            while(true) {
                if(this.selectedIndex6 >= itemPanel.getChildren().size()) {
                    this.selectedIndex6 = 0;
                }

                // Returns the first selected index after the current one, wrapping to 0. Example:
                // 3 children, index 2, flags [false, true, true]: 0 is skipped and 1 is returned.
                // The result shows at the next paint.
                if( ((Boolean) selections.elementAt(selectedIndex6)).booleanValue()) {
                    return this;
                }

                if(selectedIndex6 == nextIndex) {
                    // Only reached when no entry is selected; the exception leaves unchecked
                    // through sneakyThrow.
                    throw sneakyThrow(new Exception("1.2"));
                }
                this.selectedIndex6++;
            }
        }

        return this;
    }

    /**
     * Shows the bars of the selected items and centres them horizontally.
     * If only one item is selected, its bar is hidden entirely.
     */
    private void updateBarWidths() {

    	// Count the selected items and show only their bars
        this.selectedCount = 0;
    	
    	// Stays null only when nothing is selected, so the single-selection branch below always
    	// has a bar.
    	LayoutComponent lastSelectedChartItem = null;
    	
        // Bars and selection flags are read by the same index and must stay the same length.
        for(int i = 0; i < this.chartPanel.getChildren().size(); i++) {
            LayoutComponent chartItem = (LayoutComponent)chartPanel.getChildren().get(i);

            if( ((Boolean) selections.elementAt(i)).booleanValue()) {
            	lastSelectedChartItem = chartItem;
    		
            	// Make the bar visible and increase the count
    		chartItem.setVisible(true);
                this.selectedCount++;
    	
    	    } else {
            	// Hide the bar
            	chartItem.setVisible(false);
    		}
        }

        // If only one item is selected hide its bar (not panel) 
        if(this.selectedCount == 1) {
    	    // selectedCount stays 1, so the centring below still reserves one slot although no bar
    	    // is visible.
    	    lastSelectedChartItem.setVisible(false);
        }
        // Bar spacing (0.02) and starting position on x axis so that the visible bars are centred
        double alignX = 0.5 - 0.5 * (barHeight + 0.02) * selectedCount;

        // Example: barHeight 0.05 with 3 selected gives alignX = 0.5 - 0.5 * 0.07 * 3 = 0.395,
        // bars at 0.395, 0.465 and 0.535, spanning 0.395 to 0.605 including spacing, centred on
        // 0.5.
        int pos = 0;

        for(int i = 0; i < chartPanel.getChildren().size(); i++)
        {
            LayoutComponent chartItem = (LayoutComponent)chartPanel.getChildren().get(i);

            // Only visible bars take consecutive slots; hidden bars keep their previous x
            // position.
            if(chartItem.isVisible()) {
                chartItem.setFractionX(alignX + pos * (barHeight + 0.02));

                pos++;
            }
        }
    }

    /**
     * Handles key events and forwards them to list panel.
     *
     * @param keyCode The key code.
     * @param repeatCount The repeat count.
     * @return True if the key was consumed.
     */
    public final boolean handleKey(int keyCode, int repeatCount) {
        // Key handling is left entirely to listPanel; this panel adds none of its own.
        return listPanel.handleKey(keyCode, repeatCount);
    }
    
    /** Gets the item panel. @return The item panel instance. */
    public final CompositeItem getItemPanel()
    {
    	return this.itemPanel;
    }

    /** Gets the chart panel. @return The chart panel instance. */
    public final CompositeItem getChartPanel()
    {
    	return this.chartPanel;
    }

    /**
     * Checks if more than one item is selected.
     *
     * @return True if more than one item is selected.
     */
    public final boolean hasMultipleSelected()
    {
	    // This local hides the field of the same name, so the count kept by updateBarWidths is
	    // neither read nor changed here.
	    int selectedCount = 0;

        for(int i = 0; i < selections.size(); i++) {
            // Calculate the selected count
            if( ((Boolean) selections.elementAt(i)).booleanValue()) {
               selectedCount++;
            }
        }
        
        return selectedCount > 1;
    }

    /** Throws the given exception, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable error) throws E {
        // The unchecked cast lets a checked exception pass without a throws clause; the return
        // type only lets callers write throw, and no value is ever returned.
        throw (E) error;
    }
}

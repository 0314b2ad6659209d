/*
 * The panel's only direct child is a PagedListCanvas inset 3% from the left and 95% wide. The
 * callback is attached as the list's fire action, and callers reach the list and the optional
 * badge through the getters.
 */
package unnamed;

/**
 * Panel holding a paged list. Unless hidden, the list starts with a count badge showing "1".
 */
public final class PromptPanel2 extends PaddedPanel
{
    private PagedListCanvas scrollArea;
    private WorkoutStatsPanel countBadge;
    
	public PromptPanel2(int layoutType, Runnable callback, boolean hidePromptCount)
    {
        super(1);
        this.setLayoutType(1);
        this.setNavigationMode(1);
        this.scrollArea = new PagedListCanvas(0.03D, 0.0D, 0.95D, 1.0D, 1, 4);
        this.scrollArea.setSelectedIndex(0);
        this.scrollArea.setNavigationMode(0);
        this.addChild(this.scrollArea);
        
        if(!hidePromptCount)
        {
            this.countBadge = new WorkoutStatsPanel();
            this.countBadge.hashLabel.setText("1");
            this.scrollArea.addItem(this.countBadge);
        }
        
        this.scrollArea.setOnFireAction(callback);
    }
    
    public final PagedListCanvas getScrollArea()
    {
        return this.scrollArea;
    }
    
    public final WorkoutStatsPanel getCountBadge()
    {
        // Null when the panel was built with hidePromptCount set.
        return this.countBadge;
    }
}

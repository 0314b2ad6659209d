/*
 * Lays out and paints its children one after another, downward for orientation 0 or across for
 * orientation 1, then sizes itself from the space they used. For right-to-left layouts,
 * paintContent swaps the two orientations and sets each child's anchor to match. It paints each
 * child at a running offset, then advances that offset by the child's fractional offset times the
 * clip size plus its displayed size. Afterwards the panel's own fraction along the stacking axis
 * is set to the span used over the clip span, and the other axis is set to 1.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import com.syralio.componentsj2me.base.LayoutComponent;

public final class StackPanel extends CompositeItem
{

    private int direction;

    public StackPanel()
    {
        direction = 0;
    }

    /**
     * Takes the full area, with fractions 0, 0, 1 and 1, under the given anchor, and fixes its
     * size through enableFixedSize(1). Only orientations 0 and 1 move the offset between children.
     */
    public StackPanel(int anchor, int orientation)
    {
        super(0.0D, 0.0D, 1.0D, 1.0D, anchor);
        direction = orientation;
        enableFixedSize(1);
    }

    public final void paintContent(Graphics g, int x, int y, int clipWidth, int clipHeight, boolean horizontalFlow)
    {
    	// right-to-left layouts swap the stacking orientation
    	int orientation = direction;
    	if (isRightToLeft()) {    		
    		orientation = direction == 0 ? 1 : 0;
    	}
    	
        double localX = x;
        double localY = y;
        
        // Layout type 0 paints through layoutEndAndPaint when horizontalFlow is set, and every
        // other case uses layoutAndPaint.
        if(getLayoutType() == 0)
        {
            for(int i = 0; i < getChildren().count(); i++)
            {
                LayoutComponent child = (LayoutComponent)getChildren().get(i);
                
                if (orientation == 0)
                	child.setAnchor(10);
                else
                	child.setAnchor(17);
                
                if(horizontalFlow)
                {
                    child.layoutEndAndPaint(g, (int)localX, (int)localY, clipWidth, clipHeight, horizontalFlow);
                } else
                {
                    child.layoutAndPaint(g, (int)localX, (int)localY, clipWidth, clipHeight, horizontalFlow);
                }
                
                if (orientation == 0) {
                	// Example: a child with fractionY 0.1 and display height 20, in a clip height
                	// of 300, moves the next child down by 0.1*300+20 = 50.
                	localY += child.getFractionY() * (double)clipHeight + (double)child.getDisplayHeight();
                } else if (orientation == 1) {
                	localX += child.getFractionX() * (double)clipWidth + (double)child.getDisplayWidth();                	
                }
            }

        } else
        {
            for(int i = 0; i < getChildren().count(); i++)
            {
                LayoutComponent child = (LayoutComponent)getChildren().get(i);

            	if (orientation == 0) {
            		child.setAnchor(10);
            	} else {
            		child.setAnchor(17);
            	}

                child.layoutAndPaint(g, (int)localX, (int)localY, clipWidth, clipHeight, horizontalFlow);

                if (orientation == 0) {
                	 localY += child.getFractionY() * (double)clipHeight + (double)child.getDisplayHeight();
                } else if (orientation == 1) {
                	 localX += child.getFractionX() * (double)clipWidth + (double)child.getDisplayWidth();                	
                }
            }
  
        }
        
        // Uses the right-to-left swapped orientation the children were stacked in. Example: children
        // using 150 of a clipHeight of 300 give a height fraction of 0.5. A zero clip size gives
        // an infinite or NaN fraction.
        if (orientation == 0) {
        	setFractionHeight((localY - (double)y) / (double)clipHeight);        
        	setFractionWidth(1.0D);        
        } else {
        	setFractionWidth((localX - (double)x) / (double)clipWidth);
        	setFractionHeight(1.0D);        
        }
    }
}

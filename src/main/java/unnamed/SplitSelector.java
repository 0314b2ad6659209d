/*
 * Shows two of its InfoScreen items side by side, one in each half, above a pair of clickable
 * ProgressWidgets. leftIndex and rightIndex record which items are shown in each slot. The first
 * two items added fill the left and right slots, and later ones start hidden. advanceLeft and
 * advanceRight move a slot to the next item not shown in either slot, wrapping to the start. Both
 * do nothing when there are fewer than two items.
 */
package unnamed;

public class SplitSelector
   extends CompositeItem
{
   private ProgressWidget leftPanel;
   private ProgressWidget rightPanel;
   private ObjectList items;
   /**
    * -1 marks an empty slot; add() relies on it to fill the left slot first, then the right.
    */
   private int leftIndex = -1;
   private int rightIndex = -1;

   private int cursor = 0;

   public SplitSelector(double x, double y, double w, double h, int contextId, String timeText, String distanceText)
   {
      super(x, y, w, h, contextId);
      setLayoutType(contextId);
      setNavigationMode(1);
      leftPanel = new ProgressWidget(0.0D, 0.0D, 0.5D, 1.0D, contextId);
      leftPanel.setBounds(-0.08D, -0.08D, 1.22D, 1.2D);
      leftPanel.setTimeText(timeText, true);
      leftPanel.setDistanceText(distanceText, true);
      leftPanel.setOnClick(new RefreshTask4(this));
      leftPanel.setFillColor(0);
      addChild(leftPanel);
      rightPanel = new ProgressWidget(0.5D, 0.0D, 0.5D, 1.0D, contextId);
      rightPanel.setBounds(-0.08D, -0.08D, 1.22D, 1.2D);
      rightPanel.setTimeText(timeText, true);
      rightPanel.setDistanceText(distanceText, true);
      rightPanel.setOnClick(new ViewRepaintTask(this));
      rightPanel.setFillColor(0);
      addChild(rightPanel);
      items = new ObjectList();
   }

   public final SplitSelector add(InfoScreen item)
   {
      items.add(item);
      item.setVisible(false);

      // The first item takes index 0 on the left and the second index 1 on the right; any later
      // item stays hidden until an advance shows it.
      if(leftIndex == -1)
      {
         setLeftIndex(0);
         item.setVisible(true);
      }
      else if(rightIndex == -1)
      {
         setRightIndex(1);
         item.setFractionX(0.5D);
         item.setVisible(true);
      }

      addChild(item);
      return this;
   }

   // finds the next index shown in neither panel, wrapping around to the start
   private int nextIndex(int current)
   {
      int candidate = current;
      while(true)
      {
         // Example with three items, left 0 and right 1: advancing left tries 0, then 1, and
         // returns 2; from left 2 it tries 3, wraps to 0 and returns 0.
         if(candidate != leftIndex && candidate != rightIndex)
         {
            if(candidate <= items.size() - 1) return candidate;
            candidate = 0;
         }
         else
         {
            // With exactly two items both are already shown, so the current index comes back
            // unchanged.
            if(items.size() == 2) return candidate;
            candidate = candidate + 1;
         }
      }
   }

   public final void setLeftIndex(int index)
   {
      // Hides the item this slot showed before, so each slot shows one item at a time.
      if(leftIndex >= 0)
      {
         ((InfoScreen)items.get(leftIndex)).setVisible(false);
      }
      InfoScreen item = (InfoScreen)items.get(index);
      item.setFractionX(0.02D);
      item.setVisible(true);
      leftIndex = index;
   }

   public final void setRightIndex(int index)
   {
       if(rightIndex >= 0)
      {
         ((InfoScreen)items.get(rightIndex)).setVisible(false);
      }
      InfoScreen item = (InfoScreen)items.get(index);
      item.setFractionX(0.5D);
      item.setVisible(true);
      rightIndex = index;
   }

   public final int getLeftIndex()
   {
      return leftIndex;
   }

   public final int getRightIndex()
   {
      return rightIndex;
   }

   public final ProgressWidget getLeftPanel()
   {
      return leftPanel;
   }

   static void advanceLeft(SplitSelector selector)
   {
      if(selector.items.size() < 2) return;
      selector.setLeftIndex(selector.nextIndex(selector.leftIndex));
   }

   static void advanceRight(SplitSelector selector)
   {
      if(selector.items.size() < 2) return;
      selector.setRightIndex(selector.nextIndex(selector.rightIndex));
   }
}

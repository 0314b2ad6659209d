/*
 * TimerTask that steps the given ValueSpinner by the index amount fixed at construction each time
 * the timer fires it.
 */
package unnamed;

import java.util.TimerTask;

final class ScheduledIndexTask
   extends TimerTask
{
   private final int index;
   private final ValueSpinner canvas;

   ScheduledIndexTask(ValueSpinner canvas, int index)
   {
      this.canvas = canvas;
      this.index = index;
   }

   public final void run()
   {
      ValueSpinner.stepBy(canvas, index);
   }
}

/*
 * Runnable wrapper that repaints the ValueSpinner passed to its constructor each time it runs.
 */
package unnamed;

final class CanvasRepaintTask
   implements Runnable
{
   private final ValueSpinner valueSpinner;
   CanvasRepaintTask(ValueSpinner valueSpinner) {
       this.valueSpinner = valueSpinner;
   }

   public final void run()
   {
       (valueSpinner).repaint();
   }
}

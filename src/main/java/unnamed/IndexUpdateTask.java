/*
 * Runs the spinner's value-changed callback, then syncs the track's selected index to the knob
 * position, repainting only when that index changed.
 */
package unnamed;

final class IndexUpdateTask
   implements Runnable
{
   private final ValueSpinner canvas;

   IndexUpdateTask(ValueSpinner canvas)
   {
      this.canvas = canvas;
   }

   public final void run()
   {
      if(canvas.getOnValueChanged() != null)
      {
         canvas.getOnValueChanged().run();
      }
      // Position is scaled by ten and wrapped into range: 2.37 gives 23, and with 12 items 23 % 12
      // = 11; a negative remainder such as -3 becomes 9.
      int pos = (int)(ValueSpinner.knobOf(canvas).getPosition() * 10.0D) % ValueSpinner.trackOf(canvas).getItemCount();
      if(pos < 0)
      {
         pos += ValueSpinner.trackOf(canvas).getItemCount();
      }

      if(pos != ValueSpinner.trackOf(canvas).getSelectedIndex4())
      {
         ValueSpinner.trackOf(canvas).selectIndex(pos);
         canvas.repaint();
      }
   }
}

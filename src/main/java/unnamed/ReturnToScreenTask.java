/*
 * Runnable that leaves the workout canvas: it does nothing while the workout is recording;
 * otherwise it switches to the stored return screen, or to the month canvas when none is stored,
 * and then clears that stored screen.
 */
package unnamed;

import view.base.SportyPal;
import com.syralio.componentsj2me.base.MainCanvas;

final class ReturnToScreenTask implements Runnable
{
    private final AppController host;

    ReturnToScreenTask(final AppController host)
    {
        this.host = host;
    }

    public final void run()
    {
        if(AppController.getCanvas(this.host).getWorkout().isRecording())
        {
            return;
        }

        if(AppController.getCanvas(this.host).getReturnScreen() != null)
        {
            SportyPal.midlet.switchDisplayable(AppController.getCanvas(this.host).getReturnScreen());
        }
        else
        {
            SportyPal.midlet.switchDisplayable(SportyPal.midlet.monthCanvas);
        }

        // Cleared after switching, so a later call with no new return screen set falls back to the
        // month canvas.
        AppController.getCanvas(this.host).setReturnScreen((MainCanvas)null);
    }
}

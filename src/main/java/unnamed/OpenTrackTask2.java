/*
 * Runnable that switches the display to the track canvas, ignoring the host it is given.
 */
package unnamed;

import view.base.SportyPal;

final class OpenTrackTask2 implements Runnable
{
    OpenTrackTask2(final RouteScreenController host)
    {
    }

    public final void run()
    {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.trackCanvas);
    }
}

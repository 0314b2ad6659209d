/*
 * Switches the shared midlet's display to its welcome screen; the constructor argument is not
 * used.
 */
package unnamed;

import view.SportyPal;

final class WelcomeRedirectTask implements Runnable
{
    WelcomeRedirectTask(TripSummaryController navigationTask)
    {
    }

    public final void run()
    {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.wellcomScreen);
    }
}

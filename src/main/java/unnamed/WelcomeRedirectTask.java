package unnamed;

import view.SportyPal;

final class WelcomeRedirectTask implements Runnable
{
    WelcomeRedirectTask(NavigationTask navigationTask)
    {
    }

    public final void run()
    {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.wellcomScreen);
    }
}

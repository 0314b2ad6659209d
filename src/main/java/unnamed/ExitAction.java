/*
 * Saves the ProgressScreenUpdater singleton's state first, then asks the midlet to exit.
 */
package unnamed;

import view.base.SportyPal;

final class ExitAction implements Runnable
{
    ExitAction(final ProgressScreenUpdater updater) {
        super();
    }
    
    public final void run() {
        ProgressScreenUpdater.getInstance().saveState();
        SportyPal.midlet.exitApp();
    }
}

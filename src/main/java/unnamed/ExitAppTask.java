/*
 * Runnable that asks the shared midlet instance to exit the application.
 */
package unnamed;

import view.base.SportyPal;

final class ExitAppTask implements Runnable {

    ExitAppTask(ActionRegistry2 registry) {
    }

    public final void run() {
        SportyPal.midlet.exitApp();
    }
}

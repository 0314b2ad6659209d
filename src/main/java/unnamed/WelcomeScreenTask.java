/*
 * Switches the midlet's display to the welcome screen canvas; the constructor argument is ignored.
 */
package unnamed;

import view.SportyPal;

final class WelcomeScreenTask implements Runnable {
    WelcomeScreenTask(ButtonActions buttonActions) {
    }

    @Override // java.lang.Runnable
    public final void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.wellcomScreen);
    }
}

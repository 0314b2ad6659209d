/*
 * Switches the midlet's display to the new-user registration canvas; the constructor argument is
 * ignored.
 */
package unnamed;

import view.SportyPal;

final class RegisterScreenTask implements Runnable {
    RegisterScreenTask(ButtonActions buttonActions) {
    }

    @Override // java.lang.Runnable
    public final void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.registerNewUserCanvas);
    }
}

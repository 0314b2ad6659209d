/*
 * Switches the midlet's display to the login canvas; the constructor argument is ignored.
 */
package unnamed;

import view.SportyPal;

final class LoginScreenTask implements Runnable {
    LoginScreenTask(ButtonActions buttonActions) {
    }

    @Override // java.lang.Runnable
    public final void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.loginCanvas);
    }
}

/*
 * Switches the display to the midlet's new-user registration canvas; the constructor argument is
 * not stored.
 */
package unnamed;

import view.SportyPal;

final class OpenRegisterTask implements Runnable {

    OpenRegisterTask(StartWorkoutTask parent) {
    }

    public final void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.registerNewUserCanvas);
    }
}

/*
 * Switches the midlet to the main register canvas; the controller passed in is not kept.
 */
package unnamed;

import view.SportyPal;

final class RegisterCanvasOpener implements Runnable {
    RegisterCanvasOpener(UserProfileController validator) {
    }

    public final void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.mainRegisterCanvas);
    }
}

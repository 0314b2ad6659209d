/*
 * Exits the MIDlet when SettingsStore reports the user as registered; otherwise switches the
 * display to the main register canvas.
 */
package unnamed;

import view.SportyPal;

final class ExitOrMainTask implements Runnable {
    ExitOrMainTask(InputValidator validator) {
    }

    public void run() {
        if (SettingsStore.getInstance().isRegistered()) {
            SportyPal.midlet.exitApp();
        } else {
            SportyPal.midlet.switchDisplayable(SportyPal.midlet.mainRegisterCanvas);
        }
    }
}

/*
 * Exits the app when settings show a registered user; otherwise switches the display to the
 * registration canvas.
 */
package unnamed;

import view.base.SportyPal;

final class ExitCommandTask implements Runnable {

    ExitCommandTask(FieldValidator validator) {
    }

    public final void run() {
        if(SettingsStore.getInstance().isRegistered()) {
            SportyPal.midlet.exitApp();
        } else {
            SportyPal.midlet.switchDisplayable(SportyPal.midlet.mainRegisterCanvas);
        }

    }
}

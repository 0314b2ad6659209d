/*
 * Switches the midlet's display to the settings canvas whenever it runs.
 */
package unnamed;

import view.base.SportyPal;

final class OpenSettingsAction2 implements Runnable {
    OpenSettingsAction2(ActionRegistry registry) {
    }

    public final void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.settingCanvas);
    }
}

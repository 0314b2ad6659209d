/*
 * Switches the midlet's display to the license canvas whenever it runs.
 */
package unnamed;

import view.base.SportyPal;

final class ShowLicenseAction implements Runnable {
    ShowLicenseAction(ActionRegistry registry) {
    }

    public final void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.licenseCanvas);
    }
}

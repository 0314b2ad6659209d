/*
 * Switches the midlet's display to the license canvas; the constructor argument is not kept.
 */
package unnamed;

import view.SportyPal;

final class OpenLicenseTask implements Runnable {
    
    OpenLicenseTask(Actions actions) {
    }
    
    public final void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.licenseCanvas);
    }
}

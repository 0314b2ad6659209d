/*
 * Shows the profile canvas after setting the log-off canvas as ProfileSyncManager's return canvas.
 */
package unnamed;

import view.SportyPal;

final class OpenProfileTask implements Runnable {
    
    OpenProfileTask(Actions actions) {
    }
    
    public final void run() {
        ProfileSyncManager.getInstance().setReturnCanvas(SportyPal.midlet.logOffCanvas);
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.profileCanvas);
    }
}

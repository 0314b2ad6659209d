/*
 * Marks the settings store as not logged in, clears ModuleLicence's modules, then shows the main
 * register canvas.
 */
package unnamed;

import view.SportyPal;

final class OpenMainRegisterTask implements Runnable {
    
    OpenMainRegisterTask(Actions actions) {
    }
    
    public final void run() {
        SettingsStore.getInstance().setLogged(false);
        ModuleLicence.getInstance();
        ModuleLicence.clearModules();
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.mainRegisterCanvas);
    }
}

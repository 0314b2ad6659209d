/*
 * Switches the midlet's display to settingCanvas; the constructor argument is not kept.
 */
package unnamed;

import view.base.SportyPal;

final class OpenSettingsAction implements Runnable
{
    OpenSettingsAction(final ProgressScreenUpdater updater) {
        super();
    }
    
    public final void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.settingCanvas);
    }
}

package unnamed;

import view.base.SportyPal;

/**
 * The accepted flag is saved before the switch, so stored settings already hold it when the start
 * settings canvas appears.
 */
final class SwitchToSettingsTask implements Runnable {

    SwitchToSettingsTask(ActionRegistry2 registry) {
    }

    public final void run() {
        // Mark the license as accepted
        SettingsStore.getInstance().setLicenseAccepted(true);

        // Save settings right away
        SettingsStore.getInstance().save();

        // Go to the start settings screen.
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.startSettingsCanvas);
    }
}

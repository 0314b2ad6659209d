/*
 * Gates the speed-meter screen: a user who is not logged in, or whose licence check fails, gets a
 * timed error on the controller's canvas; otherwise the bike canvas is shown.
 */
package unnamed;

import view.SportyPal;

/**
 * Verifies user login/license and launches the speed-meter canvas.
 */
final class StartSpeedMeterTask implements Runnable {
        private final WorkoutController owner;

        StartSpeedMeterTask(WorkoutController owner) {
                this.owner = owner;
        }

        public final void run() {
                if (SettingsStore.getInstance().isLogged() == false) {
                        MessageDialog.getInstance().showErrorTimed(WorkoutController.getCanvas(this.owner), SettingsStore.translate("You need to login first in order to run Speed-meter"), 3, null);
                        return;
                } else if (!ModuleLicence.getInstance().hasNoLicence()) {
                        WorkoutController.setConfirmUpload(this.owner, true);
                        SportyPal.midlet.switchDisplayable(SportyPal.midlet.bikeCanvas);
                        this.owner.updateDisplay(!(WorkoutController.getSessionOf(this.owner).isPaused()));
                        return;
                } else {
                        MessageDialog.getInstance().showErrorTimed(WorkoutController.getCanvas(this.owner), SettingsStore.translate("You need to activate 30 days trial or buy subscription to run Speed-meter"), 3, null);
                        return;
                }
        }
}

/*
 * Opens the heart-rate pie view for the screen's current workout when that workout has heart-rate
 * data. It hands the workout over through the canvas's pendingAction field before switching;
 * otherwise it shows a two-second info message.
 */
package unnamed;

import view.SportyPal;

final class ShowHeartRateTask implements Runnable {
    private final CommandHandler controller;

    ShowHeartRateTask(CommandHandler controller) {
        this.controller = controller;
    }

    public final void run() {
        if (CommandHandler.getDisplay(controller).getWorkout() != null && CommandHandler.getDisplay(controller).getWorkout().hasHeartRate()) {
            SportyPal.midlet.hrPieCanvas.pendingAction = CommandHandler.getDisplay(controller).getWorkout();
            SportyPal.midlet.switchDisplayable(SportyPal.midlet.hrPieCanvas);
        } else {
            MessageDialog.getInstance().showInfoTimed(CommandHandler.getDisplay(controller), "Selected workout has not heart rate.", 2.0, null);
        }
    }
}

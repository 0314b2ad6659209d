/*
 * Switches the app's display to the workout-details canvas; the handler argument is not kept.
 */
package unnamed;

import view.SportyPal;

final class ShowDetailsTask2 implements Runnable {
    ShowDetailsTask2(CommandHandler handler) {
    }

    public final void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutDetailsCanvas);
    }
}

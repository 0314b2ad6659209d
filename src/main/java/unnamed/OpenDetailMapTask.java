/*
 * Switches the MIDlet's display to the detail map canvas; the WorkoutScreenController argument is
 * not stored.
 */
package unnamed;

import view.SportyPal;

final class OpenDetailMapTask implements Runnable {

    OpenDetailMapTask(WorkoutScreenController wsc) {
    }

    public final void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.detailMapCanvas);
    }
}

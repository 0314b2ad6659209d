/*
 * Saves the controller's settings before exiting the MIDlet, so they are stored before the app
 * closes. The constructor argument is not used.
 */
package unnamed;

import view.SportyPal;

final class ExitTask2 implements Runnable {

    ExitTask2(WorkoutScreenController2 outer) {
    }

    public final void run() {
        WorkoutScreenController2.getExistingInstance().saveSettings();
        SportyPal.midlet.exitApp();
    }
}

/*
 * Runnable that switches the midlet's display to its settings canvas when run.
 */
package unnamed;

import view.SportyPal;

final class OpenSettingsTask2 implements Runnable {

    OpenSettingsTask2(WorkoutScreenController2 mainCanvas) {
    }

    public void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.settingCanvas);
    }
}

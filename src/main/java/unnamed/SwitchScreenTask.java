/*
 * Runnable that shows the controller's workout details canvas. If the canvas is null, it does
 * nothing.
 */
package unnamed;

import view.SportyPal;

final class SwitchScreenTask implements Runnable {
    private final WorkoutDetailsController controller;

    SwitchScreenTask(WorkoutDetailsController controller) {
        this.controller = controller;
    }

    public final void run() {
        if (controller.workoutDetailsCanvas != null) {
            SportyPal.midlet.switchDisplayable(controller.workoutDetailsCanvas);
        }
    }
}

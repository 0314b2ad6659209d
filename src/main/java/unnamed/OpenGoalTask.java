/*
 * Runnable that switches the midlet's display to its goal canvas when run.
 */
package unnamed;

import view.SportyPal;

final class OpenGoalTask implements Runnable {

    OpenGoalTask(WorkoutScreenController2 mainCanvas) {
    }

    public void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.goalCanvas);
    }
}

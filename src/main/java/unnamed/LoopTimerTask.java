/*
 * Timer tick for a pre-start countdown: each run lowers the controller's count, then starts the
 * session once it is at or below zero, and otherwise refreshes the countdown display.
 */
package unnamed;

import java.util.TimerTask;

final class LoopTimerTask extends TimerTask {

    private final WorkoutController wc;

    LoopTimerTask(WorkoutController wc) {
        this.wc = wc;
    }

    public final void run() {
        WorkoutController.decrementCountdown(wc);
        if (WorkoutController.getCountdown(wc) <= 0) {
            wc.startSession();
        } else {
            wc.updateStartCountdown();
        }
    }
}

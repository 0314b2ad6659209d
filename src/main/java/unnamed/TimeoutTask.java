/*
 * Timer callback for a PollingTask. If polling is still running, it marks polling as stopped, runs
 * the finish task if one exists, and cancels the timer so it fires no more. Otherwise it runs the
 * stop task if one exists and leaves the timer scheduled.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

final class TimeoutTask extends TimerTask {

    private final Timer timer;
    private final PollingTask owner;

    TimeoutTask(PollingTask outer, Timer timer) {
        owner = outer;
        this.timer = timer;
    }

    @Override
    public final void run() {
        if (PollingTask.isRunning(owner)) {
            PollingTask.setRunning(owner, false);
            if (PollingTask.getFinishTask(owner) != null) {
                PollingTask.getFinishTask(owner).run();
            }

            timer.cancel();
        } else if (PollingTask.getStopTask(owner) != null) {
            PollingTask.getStopTask(owner).run();
        }

    }
}

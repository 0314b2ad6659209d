/*
 * Each timer tick checks the owner's running flag. If it is set, the tick clears it, runs the
 * finish task when one exists and cancels the timer so no further ticks come. Otherwise it runs
 * the stop task when one exists.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

final class FlagTimerTask extends TimerTask
{
    private final Timer timer;
    
    private final PollingTask owner;

    FlagTimerTask(PollingTask owner, Timer timer) {
        this.owner = owner;
        this.timer = timer;
    }

    public final void run() {
        if (PollingTask.isRunning(this.owner)) {
            PollingTask.setRunning(this.owner, false);
            if (PollingTask.getFinishTask(this.owner) != null) {
                PollingTask.getFinishTask(this.owner).run();
            }
            this.timer.cancel();
        }
        else if (PollingTask.getStopTask(this.owner) != null) {
            PollingTask.getStopTask(this.owner).run();
        }
    }
}

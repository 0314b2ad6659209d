package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Fires once on completion. It clears the running flag, calls onDone, then cancels the timer. When
 * the owner is no longer running, it runs onCancel and leaves the timer as is.
 */
final class FlagTimerTask extends TimerTask
{
    private final Timer timer;
    
    private final DelayedRunner owner;

    FlagTimerTask(DelayedRunner owner, Timer timer) {
        this.owner = owner;
        this.timer = timer;
    }

    public final void run() {
        if (DelayedRunner.isRunning(this.owner)) {
            DelayedRunner.setRunning(this.owner, false);
            if (DelayedRunner.getOnDone(this.owner) != null) {
                DelayedRunner.getOnDone(this.owner).run();
            }
            this.timer.cancel();
        }
        else if (DelayedRunner.getOnCancel(this.owner) != null) {
            DelayedRunner.getOnCancel(this.owner).run();
        }
    }
}

/*
 * Starts the given runnable on a new thread during construction, and a Timer that runs a
 * TimeoutTask every intervalMs, which is 100 unless the four-argument form is used. The running
 * flag goes true only after the runnable has returned, through LoopRunner. The package-level
 * static accessors give helpers such as LoopRunner access to the runnable, the stop and finish
 * runnables, and that flag.
 */
package unnamed;

import java.util.Timer;

public final class PollingTask {
    private Runnable task;
    private Runnable finishTask;
    private Runnable stopTask;
    private boolean running;

    public PollingTask(Runnable task) {
        this(task, (Runnable)null, (Runnable)null);
    }

    /**
     * The two-argument form leaves the stop runnable null.
     */
    public PollingTask(Runnable task, Runnable finishTask) {
        this(task, (Runnable)null, finishTask);
    }

    public PollingTask(Runnable task, Runnable stopTask, Runnable finishTask) {
        this(task, stopTask, finishTask, 100);
    }

    public PollingTask(Runnable task, Runnable stopTask, Runnable disposeTask, int intervalMs) {
        this.task = task;
        this.finishTask = disposeTask;
        this.stopTask = stopTask;
        this.running = false;
        // The thread starts before the timer, so timer ticks can arrive while the runnable is
        // still running and the flag is false.
        Thread thread = new Thread(new LoopRunner(this));
        thread.start();
        Timer timer = new Timer();
        // The first check comes after intervalMs, then every intervalMs; the timer is handed to the task.
        timer.schedule(new TimeoutTask(this, timer), (long)intervalMs, (long)intervalMs);
    }

    static Runnable getTask(PollingTask pollingTask) {
        return pollingTask.task;
    }

    /**
     * Returns the value it stores, so a caller can set and test the flag in one expression.
     */
    static boolean setRunning(PollingTask pollingTask, boolean running) {
        pollingTask.running = running;
        return running;
    }

    static boolean isRunning(PollingTask pollingTask) {
        return pollingTask.running;
    }

    static Runnable getFinishTask(PollingTask pollingTask) {
        return pollingTask.finishTask;
    }

    static Runnable getStopTask(PollingTask pollingTask) {
        return pollingTask.stopTask;
    }
}

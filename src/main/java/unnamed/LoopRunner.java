/*
 * Runs a polling task's main runnable on its own thread, then marks that task as running.
 */
package unnamed;

final class LoopRunner implements Runnable {
    private final PollingTask pollingTask;

    LoopRunner(PollingTask pollingTask) {
        this.pollingTask = pollingTask;
    }

    public final void run() {
        PollingTask.getTask(this.pollingTask).run();
        PollingTask.setRunning(this.pollingTask, true);
    }
}

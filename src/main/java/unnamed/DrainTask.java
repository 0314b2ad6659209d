/*
 * Runs every Runnable held in a TaskQueue in insertion order, then empties the queue.
 */
package unnamed;

final class DrainTask
implements Runnable {

    private final TaskQueue taskQueue;

    DrainTask(TaskQueue taskQueue) {
        this.taskQueue = taskQueue;
    }

    public void run() {
        // The size is read again on each pass, so the loop bound follows the queue as it stands at
        // that moment.
        for (int i = 0; i < TaskQueue.getQueue(taskQueue).size(); i++) {
            ((Runnable)TaskQueue.getQueue(taskQueue).elementAt(i)).run();
        }

        TaskQueue.getQueue(taskQueue).removeAllElements();
    }
}

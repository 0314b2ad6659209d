/*
 * Runs each Runnable in the owner's queue in order, then clears the queue.
 */
package unnamed;

final class RunnableQueueFlusher implements Runnable {
	private final TaskQueue owner;

	RunnableQueueFlusher(TaskQueue queue) {
		this.owner = queue;
	}

	public final void run() {
		// Size is read again on each pass, so tasks queued by a running task also run before the
		// clear.
		for (int index = 0; index < TaskQueue.getQueue(owner).size(); ++index) {
			((Runnable) TaskQueue.getQueue(owner).elementAt(index)).run();
		}

		TaskQueue.getQueue(owner).removeAllElements();
	}
}

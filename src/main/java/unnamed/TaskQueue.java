package unnamed;

import java.util.Vector;

public final class TaskQueue {
	private Vector queue = new Vector();
	private static TaskQueue instance;
	private Thread worker;

	public static TaskQueue getInstance() {
		if (instance == null) {
			instance = new TaskQueue();
		}
		return instance;
	}

	// metodo pubblico per aggiungere un task alla coda
	public final void enqueue(Runnable task) {
		queue.addElement(task);
		// se il worker non è in esecuzione lo avvio
		if (worker == null || !worker.isAlive()) {
			worker = new Thread(new RunnableQueueFlusher(this));
			worker.start();
		}
	}

	// restituisce la coda dei task al worker
	static Vector getQueue(TaskQueue taskQueue) {
		return taskQueue.queue;
	}
}

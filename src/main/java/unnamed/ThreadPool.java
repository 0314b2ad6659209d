/*
 * A fixed set of worker threads, started in the constructor, all share one QueueWorker runnable
 * built with this pool. execute appends a task to a FIFO Vector and wakes one waiting thread. take
 * blocks until the queue has a task, then removes and returns the head; takeFrom gives other
 * classes access to take.
 */
package unnamed;

import java.util.Vector;

public final class ThreadPool {
   private Thread[] workers;
   private final Vector queue;
   /**
    * Field initialisers run before the constructor body, so the worker loop exists by the time the
    * threads start.
    */
   private Runnable workerLoop = new QueueWorker(this);

   // Blocks until a task is queued, then removes and returns it
   private synchronized Runnable take() throws InterruptedException {
      Vector queue = this.queue;
      synchronized (queue) {
         // The loop checks again after each wake-up, so a thread only goes on when the queue
         // really has an element.
         while (queue.isEmpty()) {
            queue.wait();
         }

         Runnable task = (Runnable) this.queue.elementAt(0);
         this.queue.removeElementAt(0);
         return task;
      }
   }

   public final void execute(Runnable r) {
      synchronized (this.queue) {
         this.queue.addElement(r);
         // notify wakes one waiting thread for each task added.
         this.queue.notify();
      }
   }

   public ThreadPool(int poolSize) {
      this.workers = new Thread[poolSize];
      this.queue = new Vector();

      // The queue is assigned before any thread starts, so workers never see it null.
      for (int i = 0; i < this.workers.length; ++i) {
         this.workers[i] = new Thread(this.workerLoop);
         this.workers[i].start();
      }

   }

   static Runnable takeFrom(ThreadPool pool) throws InterruptedException {
      return pool.take();
   }
}

package unnamed;

/**
 * Runs queued tasks one after another and skips null entries.
 */
final class QueueWorker
  implements Runnable
{
  private final ThreadPool queue;

  QueueWorker(ThreadPool paramThreadPool)
  {
    this.queue = paramThreadPool;
  }

  public final void run()
  {
    try
    {
      // Stops only when interrupted. Any other exception thrown by a task also leaves the loop and
      // ends this worker.
      while (true)
      {
        Runnable localRunnable = ThreadPool.takeFrom(this.queue);
        if (localRunnable != null)
          localRunnable.run();
      }
    }
    catch (InterruptedException localInterruptedException)
    {
        localInterruptedException.printStackTrace();
    }
  }
}

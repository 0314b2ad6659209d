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
      // Stops only when interrupted. A runtime exception thrown by a task is reported and the
      // worker goes on with the next task.
      while (true)
      {
        Runnable localRunnable = ThreadPool.takeFrom(this.queue);
        if (localRunnable != null)
          try
          {
            localRunnable.run();
          }
          catch (RuntimeException localRuntimeException)
          {
            localRuntimeException.printStackTrace();
          }
      }
    }
    catch (InterruptedException localInterruptedException)
    {
        localInterruptedException.printStackTrace();
    }
  }
}

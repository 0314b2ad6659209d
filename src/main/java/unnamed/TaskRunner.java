/*
 * Asks the page switcher for its next page and prints any exception, then always calls onFinished,
 * even after a failure.
 */
package unnamed;

final class TaskRunner
  implements Runnable
{
  private final PageSwitcher task;

  TaskRunner(PageSwitcher paramPageSwitcher)
  {
    this.task = paramPageSwitcher;
  }

  public final void run()
  {
    try
    {
      this.task.selectNextPage();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    this.task.onFinished();
  }
}

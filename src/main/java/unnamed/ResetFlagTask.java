/*
 * Sets WorkoutController.totalDistance to 2 when run; the constructor argument is not kept.
 */
package unnamed;

final class ResetFlagTask
  implements Runnable
{
  ResetFlagTask(DelayedRefreshTask paramDelayedRefreshTask)
  {
  }

  public final void run()
  {
    WorkoutController.totalDistance = 2;
  }
}

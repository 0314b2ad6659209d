/*
 * Timer task that detaches the dialog from its host and then runs the optional callback; a null
 * callback is skipped.
 */
package unnamed;

import java.util.TimerTask;

final class TimedCallbackTask extends TimerTask
{
  private final Runnable callback;
  private final MessageDialog owner;

  TimedCallbackTask(MessageDialog ref, Runnable task)
  {
    owner = ref;
    callback = task;
  }

  public final void run()
  {
    owner.attachHost(null);

    if (callback != null)
      callback.run();
  }
}

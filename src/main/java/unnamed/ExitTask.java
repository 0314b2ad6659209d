/*
 * Runnable that exits the application through the shared midlet; its constructor argument is not
 * kept.
 */
package unnamed;

import view.SportyPal;

final class ExitTask
  implements Runnable
{
  ExitTask(CallbackRegistry paramCallbackRegistry)
  {
  }

  public final void run()
  {
    SportyPal.midlet.exitApp();
  }
}

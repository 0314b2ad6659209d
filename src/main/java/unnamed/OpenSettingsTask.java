/*
 * Records license acceptance and saves the settings store before switching the display to the
 * start settings canvas.
 */
package unnamed;

import view.SportyPal;

final class OpenSettingsTask
  implements Runnable
{
  OpenSettingsTask(CallbackRegistry paramCallbackRegistry)
  {
  }

  public final void run()
  {
    SettingsStore.getInstance().setAcceptedLicense(true);
    SettingsStore.getInstance().save();
    SportyPal.midlet.switchDisplayable(SportyPal.midlet.startSettingsCanvas);
  }
}

/*
 * Runnable for a feature that needs a login. A logged-in user has module 5 required through the
 * licence module, with a RefreshRunnable and a HeartRatePromptRunnable built on this task.
 * Otherwise a translated login warning is shown for 3.0 over the owner's view.
 */
package unnamed;

final class LoginRequiredTask implements Runnable
{
  private final SettingsManager canvas;

  LoginRequiredTask(SettingsManager ref)
  {
    canvas = ref;
  }

  public final void run()
  {
    if (SettingsStore.getInstance().isLogged())
    {
      ModuleLicence.getInstance().requireModule(5, new RefreshRunnable(this), new HeartRatePromptRunnable(this));

      return;
    }

    MessageDialog.getInstance().showWarningTimed(SettingsManager.getView(canvas), SettingsStore.translate("You need to login first in order to use this feature."), 3.0D, null);
  }

  /**
   * Exposes the owner to package code.
   */
  static SettingsManager getOwner(LoginRequiredTask task)
  {
    return task.canvas;
  }
}

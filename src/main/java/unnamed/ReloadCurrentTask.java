/*
 * Runnable that shows the overlay on the selected language entry without a null check, so an entry
 * must be selected when it runs.
 */
package unnamed;

final class ReloadCurrentTask implements Runnable
{
  private final SettingsManager owner;

  ReloadCurrentTask(SettingsManager ref)
  {
    owner = ref;
  }

  public final void run()
  {
    ((ImageCaptionPanel)SettingsManager.getView(owner).getLanguageSetting().getSelector().getSelectedItem()).showOverlay();
  }
}

/*
 * Runnable that shows the overlay on the selected entry of the owner's language selector; with no
 * selected entry it does nothing, and the entry is cast to ImageCaptionPanel.
 */
package unnamed;

final class ActivateCurrentTask implements Runnable
{
  private final SettingsManager owner;

  ActivateCurrentTask(SettingsManager ref)
  {
    owner = ref;
  }

  public final void run()
  {
    if (SettingsManager.getView(owner).getLanguageSetting().getSelector().getSelectedItem() != null)
    {
      ((ImageCaptionPanel)SettingsManager.getView(owner).getLanguageSetting().getSelector().getSelectedItem()).showOverlay();
    }
  }
}

/*
 * Runnable that leaves settings for the welcome screen. When the language selector is marked
 * non-default, it saves the settings, rebuilds the canvases, reloads the settings and clears the
 * mark, in that order. It then disconnects the Bluetooth scanner and switches the HrSetting toggle
 * off, whether or not the mark was set.
 */
package unnamed;

import view.SportyPal;

final class ReturnToWelcomeTask implements Runnable
{
  private final SettingsManager owner;

  ReturnToWelcomeTask(SettingsManager ref)
  {
    owner = ref;
  }

  public final void run()
  {
    if (SettingsManager.getView(owner).getLanguageSetting().getSelector().isSelectedNonDefault())
    {
      SettingsManager.getInstance().saveSettings();
      SportyPal.midlet.reconstructCanvasses();
      SettingsManager.getInstance().loadSettings();
      SettingsManager.getView(owner).getLanguageSetting().getSelector().setSelectedNonDefault(false);
    }

    BluetoothScanner.getInstance(SettingsManager.getView(owner)).disconnect();
    SettingsManager.getView(owner).getHrSetting().getToggle().setOn(false);
    SportyPal.midlet.switchDisplayable(SportyPal.midlet.wellcomScreen);
  }
}

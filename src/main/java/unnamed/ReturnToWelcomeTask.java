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
    // Save, canvas rebuild and reload happen only when there are unsaved changes, and the dirty
    // flag is cleared afterwards. Bluetooth disconnects every time.
    if (SettingsManager.getView(owner).getPanel().getContainer().isDirty())
    {
      SettingsManager.getInstance().saveSettings();
      SportyPal.midlet.reconstructCanvasses();
      SettingsManager.getInstance().loadSettings();
      SettingsManager.getView(owner).getPanel().getContainer().setDirty(false);
    }

    BluetoothScanner.getInstance(SettingsManager.getView(owner)).disconnect();
    SettingsManager.getView(owner).getScreen().getPanel().setEnabled(false);
    SportyPal.midlet.switchDisplayable(SportyPal.midlet.wellcomScreen);
  }
}

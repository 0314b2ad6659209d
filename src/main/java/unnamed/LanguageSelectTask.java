package unnamed;

import view.SportyPal;

final class LanguageSelectTask implements Runnable
{
  private final SessionHolder owner;

  LanguageSelectTask(SessionHolder ref)
  {
    owner = ref;
  }

  public final void run()
  {
    SettingsStore.getInstance().setEditMeasurements(true);

    // Selector index 0 enables the stat buttons and any other index disables them. The same index
    // is stored as the metric setting.
    if (SessionHolder.getSession(owner).getLanguageSelector().getSelectedIndex() == 0)
      SettingsManager.getInstance().enableStatButtons();
    else {
      SettingsManager.getInstance().disableStatButtons();
    }
    SettingsStore.getInstance().setMetric(SessionHolder.getSession(owner).getLanguageSelector().getSelectedIndex());
    SettingsManager.getInstance().saveSettings();

    // Both stores are saved before loadSettings reloads. Canvasses are rebuilt only when the
    // language list has entries.
    SettingsStore.getInstance().setString("language", SessionHolder.getSession(owner).getLanguageList().getSelectedLanguage());
    SettingsStore.getInstance().save();

    SettingsManager.getInstance().loadSettings();

    if (SessionHolder.getSession(owner).getLanguageList().getItemCount() > 0)
      SportyPal.midlet.reconstructCanvasses();

    SportyPal.midlet.switchDisplayable(SportyPal.midlet.mainRegisterCanvas);
  }
}

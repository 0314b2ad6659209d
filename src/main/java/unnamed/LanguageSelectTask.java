/*
 * Runnable that applies the choices on the owner's controller. It stores the unit switch selection
 * as the metric setting and the chosen flag name as the language. It then saves, rebuilds the
 * canvases when flags exist, reloads the settings and switches to the main register canvas.
 */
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

    // Selection 0 enables the stat buttons; any other selection disables them.
    if (SessionHolder.getController(owner).getUnitSwitch().getSelected() == 0)
      SettingsManager.getInstance().enableStatButtons();
    else {
      SettingsManager.getInstance().disableStatButtons();
    }
    SettingsStore.getInstance().setMetric(SessionHolder.getController(owner).getUnitSwitch().getSelected());
    // The setting canvas gets the opposite of the selection, e.g. selection 0 sets its three
    // metric fields to 1.
    int metric = 1 - SessionHolder.getController(owner).getUnitSwitch().getSelected();
    SportyPal.midlet.settingCanvas.setMetricAlt(metric).setMetricThird(metric).setMetricFourth(metric);
    SettingsManager.getInstance().saveSettings();

    SettingsStore.getInstance().setString("language", SessionHolder.getController(owner).getFlagList().getSelectedName());
    SettingsStore.getInstance().save();

    if (SessionHolder.getController(owner).getFlagList().getItemCount() > 0)
      SportyPal.midlet.reconstructCanvasses();

    // Settings are reloaded after any canvas rebuild and before the screen switch.
    SettingsManager.getInstance().loadSettings();

    SportyPal.midlet.switchDisplayable(SportyPal.midlet.mainRegisterCanvas);
  }
}

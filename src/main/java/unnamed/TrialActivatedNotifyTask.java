/*
 * Runnable that reports the api client's result over the settings view. On success it shows a
 * translated Trial activated info message for 3.0 and passes the controller dispatch action as its
 * callback. On failure it shows the client's error text in an error dialog with no callback.
 */
package unnamed;

final class TrialActivatedNotifyTask implements Runnable
{
  private final RequestStarter owner;

  TrialActivatedNotifyTask(RequestStarter ref)
  {
    owner = ref;
  }

  public final void run()
  {
    if (RequestStarter.getOwner(owner).apiClient.isSuccess())
    {
      MessageDialog.getInstance().showInfoTimed(SettingsManager.getView(RequestStarter.getOwner(owner)), SettingsStore.translate("Trial activated"), 3.0D, SettingsManager.getControllerDispatch(RequestStarter.getOwner(owner)));

      return;
    }

    MessageDialog.getInstance().showErrorAction(SettingsManager.getView(RequestStarter.getOwner(owner)), RequestStarter.getOwner(owner).apiClient.getErrorText(), null);
  }
}

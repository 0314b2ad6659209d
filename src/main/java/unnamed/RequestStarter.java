/*
 * Shows a waiting message on the settings view and gives the manager a fresh ApiClient. It then
 * starts a PollingTask that pairs ShowMessageTask with TrialActivatedNotifyTask.
 */
package unnamed;

final class RequestStarter implements Runnable {
	private final SettingsManager owner;

	RequestStarter(SettingsManager manager) {
		this.owner = manager;
	}

	public final void run() {
		MessageDialog.getInstance().showInfo(SettingsManager.getView(owner), SettingsStore.translate("Waiting for response..."));
		owner.apiClient = new ApiClient();
		new PollingTask(new ShowMessageTask(this), new TrialActivatedNotifyTask(this));
	}

	static SettingsManager getOwner(RequestStarter starter) {
		return starter.owner;
	}
}

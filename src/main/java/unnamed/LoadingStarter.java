/*
 * Shows a waiting message on the track list view and gives the screen two fresh ApiClient
 * sessions. It then starts a PollingTask that pairs DisplayResultTask with TrialActivationTask2.
 */
package unnamed;

final class LoadingStarter implements Runnable {
	private final TrackListScreen owner;

	LoadingStarter(TrackListScreen controller) {
		this.owner = controller;
	}

	public final void run() {
		MessageDialog.getInstance().showInfo(TrackListScreen.getView(owner), SettingsStore.translate("Waiting for response..."));
		owner.trackSession = new ApiClient();
		owner.secondarySession = new ApiClient();
		new PollingTask(new DisplayResultTask(this), new TrialActivationTask2(this));
	}

	static TrackListScreen getOwner(LoadingStarter starter) {
		return starter.owner;
	}
}

package unnamed;

final class LoadingStarter implements Runnable {
	private final SyncController owner;

	LoadingStarter(SyncController controller) {
		this.owner = controller;
	}

	public final void run() {
		MessageDialog.getInstance().showInfo(SyncController.getView(owner), SettingsStore.translate("Waiting for response..."));
		// New clients replace any from an earlier run before the background request and result
		// tasks are started.
		owner.trackSession = new ApiClient();
		owner.secondarySession = new ApiClient();
		new PollingTask(new SyncRequestTask(this), new SyncResultTask(this));
	}

	static SyncController getOwner(LoadingStarter starter) {
		return starter.owner;
	}
}

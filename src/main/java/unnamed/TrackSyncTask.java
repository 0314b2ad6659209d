package unnamed;

final class TrackSyncTask implements Runnable {
	private final SyncStarter owner;

	TrackSyncTask(SyncStarter starter) {
		this.owner = starter;
	}

	public final void run() {
		// The current dialog is released before the two-progress sync dialog opens with
		// SyncDoneTask.
		MessageDialog.getInstance().release();
		MessageDialog.getInstance().showTwoProgress(SyncController.getView(SyncStarter.getOwner(owner)), SettingsStore.translate("Sync tracks..."), new SyncDoneTask(this));
	}

	static SyncStarter getOwner(TrackSyncTask task) {
		return task.owner;
	}
}

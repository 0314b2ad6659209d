/*
 * Puts the two-bar "Sync tracks..." progress dialog over the track list screen; SyncDoneTask gets
 * this callback.
 */
package unnamed;

final class SyncResumeCallback implements Runnable {
	private final SyncStarter owner;

	SyncResumeCallback(SyncStarter starter) {
		this.owner = starter;
	}

	public final void run() {
		// The current dialog is released before the progress dialog takes its place.
		MessageDialog.getInstance().release();
		MessageDialog.getInstance().showTwoProgress(TrackListScreen.getView(SyncStarter.getOwner(owner)), SettingsStore.translate("Sync tracks..."), new SyncDoneTask(this));
	}

	static SyncStarter getOwner(SyncResumeCallback task) {
		return task.owner;
	}
}

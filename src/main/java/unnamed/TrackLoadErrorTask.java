/*
 * Shows a three-second error dialog on the track list view, joining the translated message with
 * the record store's error text, then clears the loading state.
 */
package unnamed;

final class TrackLoadErrorTask implements Runnable {
	public final void run(){
		MessageDialog.getInstance().showErrorTimed(TrackListScreen.getView(SyncStarter.getOwner(self)),new StringBuffer().append(SettingsStore.translate("Error loading tracks")).append(": ").append(SyncStarter.getOwner(self).trackList.recordStore.getErrorText()).toString(),3.0,null	);
		TrackListScreen.setLoading(SyncStarter.getOwner(self),false);
	}
	TrackLoadErrorTask(SyncStarter owner_) {
		self=owner_;
	}
	private final SyncStarter self;
}

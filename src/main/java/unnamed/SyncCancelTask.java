/*
 * Runs when sync is cancelled. If the message dialog is attached, it pauses the track list, shows
 * that sync stops after the current track and marks the screen busy; otherwise it returns to the
 * welcome screen.
 */
package unnamed;

import view.SportyPal;

final class SyncCancelTask implements Runnable {
    private final TrackListScreen owner;

    SyncCancelTask(TrackListScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        if (MessageDialog.getInstance().isAttached()) {
            // Pausing comes before the message and the busy flag, so no new track starts while
            // they are updated.
            owner.trackList.setPaused(true);
            MessageDialog.getInstance().getMessageText().setText(SettingsStore.translate("Sync will cancel after the current track is synced"));
            MessageDialog.getInstance().getMessageText().repaint();
            TrackListScreen.setBusy(this.owner, true);
        } else {
            SportyPal.midlet.switchDisplayable(SportyPal.midlet.wellcomScreen);
        }
    }

}

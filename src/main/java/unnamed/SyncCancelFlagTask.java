/*
 * Records a sync cancel: sets the running flag on the sync owner's state and tells the user in the
 * dialog.
 */
package unnamed;

final class SyncCancelFlagTask implements Runnable {

    private final CancelSyncTask controller;

    SyncCancelFlagTask(CancelSyncTask syncController) {
        this.controller = syncController;
    }

    public final void run() {
        SynchronizeTask.ownerOf(CancelSyncTask.getOwner(this.controller)).state.setRunning(true);
        // The sync goes on until the current workout is synced.
        MessageDialog.getInstance().getMessageText().setText(SettingsStore.translate("Sync will cancel after the current workout is synced"));
        // Repaints so the new text shows at once.
        MessageDialog.getInstance().getMessageText().repaint();
    }
}

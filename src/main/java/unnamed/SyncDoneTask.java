package unnamed;

/**
 * Requests that the sync be canceled and tells the user.
 */
final class SyncDoneTask implements Runnable {
    /**
     * The parent track sync task.
     */
    private final SyncResumeCallback owner;

    /**
     * Constructs the task.
     * @param owner The track sync task that uses this task.
     */
    SyncDoneTask(SyncResumeCallback owner) {
        this.owner = owner;
    }

    /**
     * Sets the cancel flag and shows a message.
     */
    public final void run() {
        // Only sets the flag. The current track still finishes, as the message tells the user.
        SyncStarter.getOwner(SyncResumeCallback.getOwner(owner)).trackList.setPaused(true);
        MessageDialog.getInstance().getMessageText().setText(SettingsStore.translate("Sync will cancel after the current track is synced"));
    }
}

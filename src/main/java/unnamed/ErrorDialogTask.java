/*
 * Runnable that shows a translated "Error in format" message with the track list's stored error
 * text as a timed error dialog, for 3.0, on the track list view.
 */
package unnamed;

final class ErrorDialogTask implements Runnable {
    private final SyncStarter form;

    ErrorDialogTask(final SyncStarter form) {
        this.form = form;
    }

    public final void run() {
        MessageDialog.getInstance().showErrorTimed(TrackListScreen.getView(SyncStarter.getOwner(this.form)), SettingsStore.translate("Error in format") + ": " + SyncStarter.getOwner(this.form).trackList.error.getMessage(), 3.0, null);
    }
}

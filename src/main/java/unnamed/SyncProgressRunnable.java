/*
 * Updates the shared message dialog only while the session is running. The primary bar takes the
 * current progress, and the secondary bar takes the total progress with a percent and done/total
 * label. Until the session is loaded, the message also names the current step.
 */
package unnamed;

final class SyncProgressRunnable implements Runnable {
    private final WorkoutSession session;
    
    SyncProgressRunnable(SyncCheckTask2 service, WorkoutSession refresher) {
        session = refresher;
    }
    
    public final void run() {
        if (session.isRunning()) {
             MessageDialog.getInstance().setProgressValue(session.getProgress(), null);
             // The cast truncates, so a total of 0.375 gives "37 %". With 3 of 8 done, the label
             // reads "37 %   3/8".
             String progressMessage = String.valueOf((int)(session.getTotalProgress() * 100)) + " %";
             MessageDialog.getInstance().setSecondaryProgress(session.getTotalProgress(),
             progressMessage + "   " + (int)session.getDoneCount() + "/" + (int)session.getTotalCount());
             if (!session.isLoaded()) {
                 // Below 0.5 the step shows as downloading; from 0.5 on it shows as syncing, with
                 // the track's title and date.
                 if (session.getProgress() < 0.5) {
                         MessageDialog.getInstance().sizeForMessage(SettingsStore.translate("Downloading track..."));
                    } else {
                         MessageDialog.getInstance().sizeForMessage(SettingsStore.translate("Sync track...") + " " + session.getTitle() + " " + session.getDate());
                    }
             }
        }
    }
}

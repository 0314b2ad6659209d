/*
 * Opens a cancelable progress dialog on the host of the controller reached through the starter's
 * owner, and runs a SyncTracksJob built from this task. getTracks gives code in this package the
 * selected tracks.
 */
package unnamed;

/** Task: shows the track sync progress dialog. */
final class SyncTracksTask
        implements Runnable {
   private final TrackSelection tracks;
   private final SyncStarter owner;

   SyncTracksTask( SyncStarter owner, TrackSelection tracks ) {
      this.owner = owner;
      this.tracks = tracks;
   }

   public final void run() {
      MessageDialog.getInstance().showCancelableProgress( SyncController.getHost( SyncStarter.getOwner( this.owner ) ), SettingsStore.translate( "Sync tracks..." ), new SyncTracksJob( this ) );
   }

   static TrackSelection getTracks( SyncTracksTask task ) {
      return task.tracks;
   }
}

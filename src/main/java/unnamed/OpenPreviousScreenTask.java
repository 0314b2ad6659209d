/*
 * Releases the shared message dialog, then switches the display to the return canvas
 * ProfileSyncManager holds for the upload task's owner; if none is set, the display stays as it
 * is.
 */
package unnamed;

import view.SportyPal;

final class OpenPreviousScreenTask implements Runnable {
   private final UploadResultTask task;

   OpenPreviousScreenTask(UploadResultTask task) {
      this.task = task;
   }

   public final void run() {
      MessageDialog.getInstance().release();
      if(ProfileSyncManager.getReturnCanvas(UploadResultTask.getOwner(this.task)) != null) {
         SportyPal.midlet.switchDisplayable(ProfileSyncManager.getReturnCanvas(UploadResultTask.getOwner(this.task)));
      }

   }
}

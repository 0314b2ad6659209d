/*
 * Releases the shared message dialog and, if ProfileSyncManager holds a return canvas for the
 * upload task's owner, switches the display to it.
 */
package unnamed;

import view.SportyPal;

final class OpenScreenTask implements Runnable {
   private final UploadResultTask task;

   OpenScreenTask(UploadResultTask task) {
      this.task = task;
   }

   public final void run() {
      MessageDialog.getInstance().release();
      if(ProfileSyncManager.getReturnCanvas(UploadResultTask.getOwner(this.task)) != null) {
         SportyPal.midlet.switchDisplayable(ProfileSyncManager.getReturnCanvas(UploadResultTask.getOwner(this.task)));
      }

   }
}

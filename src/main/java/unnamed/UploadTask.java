/*
 * A workout whose route session has 4 or fewer parts is not uploaded: the owner's onCancel runs at
 * once. A logged-in user is prompted to upload. Otherwise a login warning shows for 3 seconds,
 * then onCancel runs.
 */
package unnamed;

final class UploadTask implements Runnable {
   private final SaveWorkoutTask screen;

   UploadTask(SaveWorkoutTask screen) {
      this.screen = screen;
   }

   public final void run() {
      if(WorkoutController.getSessionOf(SaveWorkoutTask.getOwner(this.screen)).getRouteSession().partCount() <= 4) {
         SaveWorkoutTask.getOwner(this.screen).onCancel.run();
      } else if(SettingsStore.getInstance().isLogged()) {
         WorkoutController.promptUpload(SaveWorkoutTask.getOwner(this.screen));
      } else {
         MessageDialog.getInstance().showWarningTimed(WorkoutController.getCanvas(SaveWorkoutTask.getOwner(this.screen)), SettingsStore.translate("You need to login first in order to upload."), 3.0D, SaveWorkoutTask.getOwner(this.screen).onCancel);
      }

   }
}

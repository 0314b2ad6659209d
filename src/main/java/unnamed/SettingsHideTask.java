/*
 * Has the owner's tracker refresh its display with false.
 */
package unnamed;

final class SettingsHideTask implements Runnable {
   private final LocationTrackerTask owner;

   SettingsHideTask(LocationTrackerTask owner) {
      this.owner = owner;
   }

   public final void run() {
      LocationTrackerTask.getTracker(this.owner).updateDisplay(false);
   }
}

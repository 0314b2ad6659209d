/*
 * Saves the settings button's selected index under "GalleryIndex", then copies the workout year
 * selector's index into the screen.
 */
package unnamed;

final class SaveGalleryIndexTask implements Runnable {
   private final PlanScreen screen;

   SaveGalleryIndexTask(PlanScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      SettingsStore2.getInstance().setInt("GalleryIndex", this.screen.getSettingsButton().getSelectedIndex());
      this.screen.setSelectedYearIndex(PlanScreen.getWorkoutOf(this.screen).getYearSelector().getSelectedIndex());
   }
}

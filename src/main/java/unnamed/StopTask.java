package unnamed;

final class StopTask implements Runnable {
   private final UpdateStarter screen;

   StopTask(UpdateStarter screen) {
      this.screen = screen;
   }

   public final void run() {
      // Fetches the active plan into the screen owner's summaryTop.
      UpdateStarter.getOwner(this.screen).summaryTop.getActivePlan();
   }
}

package unnamed;

final class StopTask implements Runnable {
   private final UpdateStarter screen;

   StopTask(UpdateStarter screen) {
      this.screen = screen;
   }

   public final void run() {
      // Stops the refresh task held by the screen's owner.
      UpdateStarter.getOwner(this.screen).refreshTask.stop();
   }
}

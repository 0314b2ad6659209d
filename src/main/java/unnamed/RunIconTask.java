/*
 * Runs the stop task held by the shared ProgressScreenUpdater instance.
 */
package unnamed;

final class RunIconTask implements Runnable {

   RunIconTask(PlanScreen screen) {
   }

   public final void run() {
      ProgressScreenUpdater.getInstance().stopTask.run();
   }
}

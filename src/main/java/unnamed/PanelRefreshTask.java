/*
 * Runnable that has the owner's pending task fetch the module list again.
 */
package unnamed;

final class PanelRefreshTask implements Runnable {
   private final ModuleLicence owner;

   PanelRefreshTask(ModuleLicence owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.pendingTask.fetchModules();
   }
}
